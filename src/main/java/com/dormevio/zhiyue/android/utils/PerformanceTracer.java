package com.dormevio.zhiyue.android.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Times named steps: beginTracer starts the clock of a name, endTracer logs how long it took.
 */
public class PerformanceTracer {
	private static final String TAG = "Tracer";
	private static final Map<String, Long> started = new HashMap<String, Long>();

	public static synchronized void beginTracer(String name) {
		started.put(name, SystemClock.uptimeMillis());
	}

	/**
	 * Logs the time since beginTracer of the name; a name never begun logs nothing.
	 */
	public static synchronized void endTracer(String name) {
		Long start = started.remove(name);
		if (start != null)
			Logger.d(TAG, name + " " + (SystemClock.uptimeMillis() - start) + "ms");
	}
}
