/*
 * Stand-in for the Baidu push SDK (com.baidu.android.pushservice): the receiver of its events,
 * which the app extends. The Baidu push service being absent, no event arrives.
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public abstract void onBind(Context context, int errorCode, String appId, String userId, String channelId,
                                String requestId);

    public abstract void onMessage(Context context, String message, String customContent);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContent);

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("PushMessageReceiver", "Baidu push not available; ignored " + intent.getAction());
    }
}
