/*
 * Writes timing marks, screen changes, events, results and errors as tagged log lines through
 * Logger. The start-up marks share one clock, createdAt, which onAppCreate resets, so each later
 * mark shows the milliseconds elapsed since that call. The error helpers all go through logError
 * or reportError and log at error level. restartActivity is the only method that acts on the
 * screen instead of logging.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

/**
 * The app's performance and error monitor: marks the steps of the start-up with their time since
 * onAppCreate, the screens shown, and the events, results and errors the screens report. Every
 * record goes to the log under the "Monitor" tag.
 */
public class ActivityInjector {
	private static final String TAG = "Monitor";
	/**
	 * Set when the class loads, so marks made before onAppCreate count from that moment.
	 */
	private static long createdAt = SystemClock.uptimeMillis();

	/**
	 * Joins values with single spaces and shows a Context by its simple class name. A null array
	 * gives "", but a null Context argument arrives as one null element and prints "null".
	 */
	static String describe(Object... values) {
		StringBuilder sb = new StringBuilder();
		if (values != null) {
			for (Object v : values) {
				if (sb.length() > 0)
					sb.append(' ');
				if (v instanceof Context)
					sb.append(v.getClass().getSimpleName());
				else
					sb.append(v);
			}
		}
		return sb.toString();
	}

	/**
	 * With onAppCreate at 1000 and this call at 1250, the line reads "beforeInit +250ms App" for a
	 * context of class App; a null context leaves the name empty.
	 */
	private static void mark(String step, Context context) {
		Logger.i(TAG, step + " +" + (SystemClock.uptimeMillis() - createdAt) + "ms "
				+ (context == null ? "" : context.getClass().getSimpleName()));
	}

	public static void onAppCreate(Context context) {
		// Resets the clock first, so the appCreate mark itself reads +0ms.
		createdAt = SystemClock.uptimeMillis();
		mark("appCreate", context);
	}

	public static void beforeInit(Context context) {
		mark("beforeInit", context);
	}

	public static void afterInit(Context context) {
		mark("afterInit", context);
	}

	public static void onSdkInit(Context context) {
		mark("sdkInit", context);
	}

	public static void onAppInitFinished(Context context) {
		mark("appInitFinished", context);
	}

	public static void onAppOpen(Context context) {
		mark("appOpen", context);
	}

	public static void onRegionAppOpen(Context context) {
		mark("regionAppOpen", context);
	}

	public static void onKillProcess(Context context) {
		mark("killProcess", context);
	}

	/**
	 * Marks a screen as shown.
	 */
	public static void inject(Activity activity) {
		mark("screen", activity);
	}

	public static void apply(Activity activity, boolean nightMode) {
		Logger.i(TAG, "nightMode " + nightMode + " " + describe(activity));
	}

	public static void updateFontSize(Activity activity, String fontSize) {
		Logger.i(TAG, "fontSize " + fontSize + " " + describe(activity));
	}

	public static void logEvent(Context context, String event, Object... values) {
		Logger.d(TAG, "event " + event + " " + describe(values));
	}

	public static void logResult(Context context, String result, Object... values) {
		Logger.d(TAG, "result " + result + " " + describe(values));
	}

	public static void logMessage(Context context, String message) {
		Logger.d(TAG, "message " + message);
	}

	public static void record(Context context, String message) {
		Logger.i(TAG, "record " + message + " " + describe(context));
	}

	public static void logError(Context context, String error) {
		Logger.e(TAG, "error " + error + " " + describe(context));
	}

	/**
	 * Report, handleError and notifyActionFailed all share logError's level and its "error"
	 * format.
	 */
	public static void report(Context context, String error) {
		logError(context, error);
	}

	public static void reportError(String error) {
		Logger.e(TAG, "error " + error);
	}

	public static void handleError(Context context) {
		logError(context, "action error");
	}

	public static void notifyActionFailed(Context context) {
		logError(context, "action failed");
	}

	/**
	 * Builds the screen again, so that a changed setting (brightness, font) shows.
	 */
	public static void restartActivity(Context context) {
		// A context that is not an Activity is left alone.
		if (context instanceof Activity)
			((Activity) context).recreate();
	}

	/**
	 * Hands the Throwable to Logger so its stack trace is logged too.
	 */
	public static void reportError(String where, Throwable e) {
		Logger.e(TAG, "error " + where, e);
	}

	public static void logError(String error) {
		reportError(error);
	}
}
