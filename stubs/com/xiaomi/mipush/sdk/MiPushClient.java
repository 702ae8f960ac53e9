/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk). The Mi push service is not available
 * here: registering gets no registration id.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        Log.w("MiPushClient", "Mi push not available; no registration id for " + appId);
    }
}
