package com.dormevio.zhiyue.android.view.utils;

import android.app.Activity;
import android.os.SystemClock;

import com.dormevio.zhiyue.android.utils.Analytics;

import java.util.WeakHashMap;

/**
 * Page statistics: a page (activity) is seen from onResume to onPause; on pause the time it was
 * shown goes to Analytics as a "page" event with the page's class name and milliseconds. Screens
 * call it only after privacy consent.
 */
public final class PageLifecycleTracker {

	private static final WeakHashMap<Activity, Long> RESUMED = new WeakHashMap<Activity, Long>();

	private PageLifecycleTracker() {
	}

	public static synchronized void onResume(Activity activity) {
		if (activity == null) {
			return;
		}
		RESUMED.put(activity, SystemClock.elapsedRealtime());
	}

	public static synchronized void onPause(Activity activity) {
		if (activity == null) {
			return;
		}
		Long start = RESUMED.remove(activity);
		if (start == null) {
			return;
		}
		long shown = SystemClock.elapsedRealtime() - start;
		Analytics.onEvent("page", activity.getClass().getName(), shown);
	}
}
