package com.dormevio.zhiyue.android.utils;

/**
 * Numbered start-up and push steps, written to the debug log.
 */
public class DebugLog {
	private static final String TAG = "DebugLog";

	public static void log(String message) {
		Logger.d(TAG, message);
	}

	public static void record(String message) {
		Logger.i(TAG, message);
	}
}
