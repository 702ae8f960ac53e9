/*
 * Thin wrappers that pass tag and message straight to android.util.Log at debug, info and error
 * level.
 */
package com.chuanglan.shanyan_sdk.utils;

import android.util.Log;

/**
 * The SDK's log.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
