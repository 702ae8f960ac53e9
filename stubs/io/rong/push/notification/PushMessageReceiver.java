/*
 * Stand-in for the RongCloud push SDK (io.rong.push): the receiver of pushed notifications that the app extends. The push
 * service being absent, no notification arrives; a vendor channel's state change is logged.
 */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        Log.d("PushMessageReceiver", pushType.getName() + " " + action + " " + resultCode);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("PushMessageReceiver", "push service not available; ignored " + intent.getAction());
    }
}
