package com.brarolia.library.Sun;

import android.util.Log;

/**
 * Debug output of the Sun lock protocol.
 */
final class SunUtils {
    private static final String TAG = "SunLock";

    private SunUtils() {
    }

    /** Logs data as hex bytes, e.g. "蓝牙返回: 01 04 00 5A". */
    static void printHexString(String label, byte[] data) {
        StringBuilder hex = new StringBuilder(label).append(':');
        if (data != null) {
            for (byte b : data) {
                hex.append(' ').append(String.format("%02X", b & 0xff));
            }
        }
        Log.d(TAG, hex.toString());
    }
}
