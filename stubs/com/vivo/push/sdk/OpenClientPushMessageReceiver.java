/*
 * Stand-in for the vivo push SDK (com.vivo.push.sdk): the receiver of its events, which the app
 * extends. The vivo push service being absent, no notification arrives; a registration id that
 * reaches the receiver (ACTION_RECEIVE with EXTRA_REG_ID) is kept by PushClient and handed on.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.vivo.push.PushClient;
import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    /** What the push service sends the app's receiver. */
    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_REG_ID = "reg_id";

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage message);

    public abstract void onReceiveRegId(Context context, String regId);

    @Override
    public void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra(EXTRA_REG_ID);
        if (!ACTION_RECEIVE.equals(intent.getAction()) || regId == null) {
            Log.w("OpenClientPushReceiver", "vivo push not available; ignored " + intent.getAction());
            return;
        }
        PushClient.getInstance(context).setRegId(regId);
        onReceiveRegId(context, regId);
    }
}
