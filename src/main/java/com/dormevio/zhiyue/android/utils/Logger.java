/*
 * Wraps android.util.Log behind one static switch: init(Context) sets it from the app's debuggable
 * flag, the debug, verbose and info methods check it, and logEvent, warn and the error methods
 * write regardless of it.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * The app's log. Debug and info lines are written only in a debuggable build (or before init);
 * warnings and errors always are.
 */
public class Logger {
	/**
	 * Starts true, so lines logged before any init call are written; init() sets it back to true.
	 */
	private static boolean debug = true;

	public static void init() {
		debug = true;
	}

	public static void init(Context context) {
		// FLAG_DEBUGGABLE is one bit of the flags mask, so a non-zero AND means the build is
		// debuggable.
		debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public static boolean isDebug() {
		return debug;
	}

	public static void d(String tag, String msg) {
		if (debug)
			Log.d(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg, Throwable t) {
		if (debug)
			Log.d(tag, String.valueOf(msg), t);
	}

	public static void debug(String tag, String msg) {
		d(tag, msg);
	}

	public static void trace(String tag, String msg) {
		if (debug)
			Log.v(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		if (debug)
			Log.i(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		i(tag, msg);
	}

	public static void logEvent(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, Throwable t) {
		// A null throwable logs an empty message; elsewhere String.valueOf turns a null message
		// into the text "null".
		Log.e(tag, t == null ? "" : String.valueOf(t.getMessage()), t);
	}

	public static void e(String tag, String msg, Throwable t) {
		Log.e(tag, String.valueOf(msg), t);
	}

	public static void error(String tag, String msg) {
		e(tag, msg);
	}

	public static void error(String tag, String msg, Throwable t) {
		e(tag, msg, t);
	}
}
