/*
 * Marks the app as in the background when the system closes dialogs because of the home or
 * recent-apps key. register attaches one instance to the application context. A static field
 * checked under synchronization means repeated calls add no second receiver.
 */
package com.dormevio.zhiyue.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Notices the home key (and the recent-apps key): the app counts as gone to the background from
 * that moment.
 */
public class HomeKeyEventBroadCastReceiver extends BroadcastReceiver {
    static final String TAG = "HomeKeyEventReceiver";
    static final String KEY_REASON = "reason";
    private static HomeKeyEventBroadCastReceiver registered;

    public static synchronized void register(Context context) {
        if (registered != null) {
            return;
        }
        registered = new HomeKeyEventBroadCastReceiver();
        // The application context outlives any activity, so the receiver stays registered after
        // the caller is gone; nothing here unregisters it.
        context.getApplicationContext().registerReceiver(registered,
                new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra(KEY_REASON);
        if ("homekey".equals(reason) || "recentapps".equals(reason)) {
            Logger.d(TAG, "home pressed: " + reason);
            // Other reasons in the same broadcast leave backgroundState as it was.
            ZhiyueApplication.backgroundState = 2;
        }
    }
}
