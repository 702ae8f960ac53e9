/*
 * Stand-in for the vivo push SDK (com.vivo.push). The vivo push service is not available here:
 * the device is not supported, the manifest check fails and turning push on answers STATE_UNAVAILABLE.
 * The registration id is the one the app's receiver was given, if any.
 */
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.util.VivoPushException;

public class PushClient {
    /** The push service can't be reached. */
    public static final int STATE_UNAVAILABLE = 101;
    private static PushClient instance;
    private final Context context;
    private volatile String regId;

    private PushClient(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public boolean isSupport() {
        return false;
    }

    public void checkManifest() throws VivoPushException {
        throw new VivoPushException("vivo push service not available in " + context.getPackageName());
    }

    public void initialize() {
        android.util.Log.w("PushClient", "vivo push not available in " + context.getPackageName());
    }

    public void turnOnPush(final IPushActionListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStateChanged(STATE_UNAVAILABLE);
            }
        });
    }

    /** The registration id the app's receiver was given; null while none came. */
    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }
}
