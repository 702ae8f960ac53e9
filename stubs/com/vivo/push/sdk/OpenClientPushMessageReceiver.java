/*
 * Stand-in for the vivo push SDK (com.vivo.push.sdk): the receiver of its events, which the app
 * extends. The vivo push service being absent, no notification or registration id arrives.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage message);

    public abstract void onReceiveRegId(Context context, String regId);

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("OpenClientPushReceiver", "vivo push not available; ignored " + intent.getAction());
    }
}
