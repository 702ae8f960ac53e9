/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): the receiver of its messages, which the
 * app extends. The Mi push service being absent, no message arrives.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    /** The user tapped a pushed notification. */
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.d("PushMessageReceiver", "notification clicked: " + (message == null ? null : message.getContent()));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("PushMessageReceiver", "Mi push not available; ignored " + intent.getAction());
    }
}
