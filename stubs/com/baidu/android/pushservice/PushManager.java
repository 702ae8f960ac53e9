/*
 * Stand-in for the Baidu push SDK (com.baidu.android.pushservice). The Baidu push service is not
 * available here: starting it binds nothing, so no receiver hears of a channel.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
        Log.w("PushManager", "Baidu push not available; not bound");
    }

    public static void enableLbs(Context context) {
        Log.w("PushManager", "Baidu push not available; location push off");
    }
}
