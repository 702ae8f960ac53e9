/*
 * Stand-in for the Umeng analytics SDK (com.umeng.commonsdk). Analytics is a service that is not
 * rebuilt: the settings are kept and nothing is sent.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        if (logEnabled) {
            Log.d("UMConfigure", "analytics not available; channel " + channel + " not reported");
        }
    }
}
