/*
 * Stand-in for the OPPO (HeyTap) push SDK's PushManager under its plain name: the service is not
 * available here, so push is unsupported and there is no notification permission to ask for.
 */
package com.heytap.mcssdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static boolean isSupportPush(Context context) {
        return a_2.cG(context);
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void requestNotificationPermission() {
        Log.w("PushManager", "OPPO push not available; no notification permission requested");
    }
}
