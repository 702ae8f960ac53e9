/*
 * Stand-in for the RongCloud push SDK (io.rong.push): the push client. The push service is not available here: the config is
 * kept and registering with a vendor channel gets no token.
 */
package io.rong.push;

import android.content.Context;
import android.util.Log;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static final String TAG = "RongPushClient";
    private static PushConfig pushConfig;

    public enum ConversationType {
        NONE, PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM
    }

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }

    /** Logs that no push receiver can be registered, the push service being absent. */
    public static void checkManifest(Context context) {
        Log.w(TAG, "push service not available for " + context.getPackageName());
    }

    public static void registerMiPush(Context context, String appId, String appKey) {
        Log.w(TAG, "Mi push not available; no token for " + appId);
    }

    public static void registerHWPush(Context context) {
        Log.w(TAG, "Huawei push not available; no token");
    }
}
