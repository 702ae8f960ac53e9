/*
 * Stand-in for the OPPO (HeyTap) push SDK's PushManager. The OPPO push service is not available
 * here: the device is not supported, a registration answers SERVICE_UNAVAILABLE with no register
 * id, and there is no notification permission to ask for.
 */
package com.heytap.mcssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.mcssdk.c.PushAdapter;

public class PushManager {
    /** The push service can't be reached. */
    public static final int SERVICE_UNAVAILABLE = -2;
    private static final PushManager INSTANCE = new PushManager();
    private PushAdapter callback;

    /** Whether this device supports OPPO push. */
    public static boolean isSupportPush(Context context) {
        return false;
    }

    /** The push manager. */
    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Registers with the service; the callback gets the answer. */
    public void register(Context context, String appKey, String appSecret, PushAdapter callback) {
        this.callback = callback;
        reRegister();
    }

    /** Registers again with the last callback. */
    public void reRegister() {
        final PushAdapter target = callback;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onRegister(SERVICE_UNAVAILABLE, null);
            }
        });
    }

    public void requestNotificationPermission() {
        Log.w("PushManager", "OPPO push not available; no notification permission requested");
    }
}
