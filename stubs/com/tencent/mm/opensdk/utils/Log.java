/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): its log, handing on to android.util.Log.
 */
package com.tencent.mm.opensdk.utils;

public final class Log {

    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
