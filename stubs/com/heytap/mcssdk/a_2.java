/*
 * Stand-in for the OPPO (HeyTap) push SDK (obfuscated com.heytap.mcssdk.a, PushManager). The OPPO
 * push service is not available here: the device is not supported and a registration answers
 * SERVICE_UNAVAILABLE with no register id.
 */
package com.heytap.mcssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.mcssdk.c.b_2;

public class a_2 {
    /** The push service can't be reached. */
    public static final int SERVICE_UNAVAILABLE = -2;
    private static final a_2 INSTANCE = new a_2();
    private b_2 callback;

    /** Whether this device supports OPPO push. */
    public static boolean cG(Context context) {
        return false;
    }

    /** The push manager. */
    public static a_2 aGr() {
        return INSTANCE;
    }

    /** Registers with the service; the callback gets the answer. */
    public void a(Context context, String appKey, String appSecret, b_2 callback) {
        this.callback = callback;
        aGw();
    }

    /** Registers again with the last callback. */
    public void aGw() {
        final b_2 target = callback;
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
}
