package com.dormevio.zhiyue.android.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers when the app last went to the background and from which screen, so a later resume can
 * tell how long the user was away.
 */
public final class BackgroundHelper {

	private static final String PREFS = "app_background";
	private static final String KEY_TIME = "background_time";
	private static final String KEY_ACTIVITY = "background_activity";

	private static volatile long lastBackgroundTime;
	private static volatile String lastActivity;

	private BackgroundHelper() {
	}

	/** Called when the last started activity stops. */
	public static void recordBackground(Activity activity) {
		lastBackgroundTime = System.currentTimeMillis();
		lastActivity = activity == null ? null : activity.getClass().getName();
		if (activity == null) {
			return;
		}
		SharedPreferences prefs = activity.getApplicationContext()
				.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		prefs.edit().putLong(KEY_TIME, lastBackgroundTime).putString(KEY_ACTIVITY, lastActivity).apply();
	}

	/** Time of the last switch to background, 0 if the app has not been in the background yet. */
	public static long getLastBackgroundTime(Context context) {
		if (lastBackgroundTime == 0 && context != null) {
			lastBackgroundTime = context.getApplicationContext()
					.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_TIME, 0);
		}
		return lastBackgroundTime;
	}

	/** Class name of the activity that was on top when the app went to background. */
	public static String getLastActivity() {
		return lastActivity;
	}

	/** Milliseconds spent in the background, 0 when unknown. */
	public static long getBackgroundDuration(Context context) {
		long t = getLastBackgroundTime(context);
		return t == 0 ? 0 : Math.max(0, System.currentTimeMillis() - t);
	}
}
