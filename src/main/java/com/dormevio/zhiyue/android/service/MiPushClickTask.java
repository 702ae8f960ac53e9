/*
 * Replays Mi push notification clicks queued before app initialization finished. When init ends it
 * removes the receiver's bindAppInitImp listener, snapshots and clears the shared bindList, and
 * calls onNotificationMessageClicked for each non-null pending click with its stored context and
 * message.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.AppInitNotifier;
import com.dormevio.zhiyue.android.utils.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

class MiPushClickTask extends AppInitNotifier.AppInitListener {
    final MiPushBroadcastReceiver receiver;

    MiPushClickTask(MiPushBroadcastReceiver miPushBroadcastReceiver) { this.receiver = miPushBroadcastReceiver; }

    public void doEnd() {
        super.doEnd();
        Logger.d("MiPushBroadcastReceiver", "mipush onNotificationMessageClicked doEnd");
        AppInitNotifier.getInstance().removeListener(this.receiver.bindAppInitImp);
        // Here bindList holds MiPushPendingClick entries; copying before clearing replays each one
        // only once.
        final CopyOnWriteArrayList<MiPushBroadcastReceiver.MiPushPendingClick> receiverList = (CopyOnWriteArrayList<MiPushBroadcastReceiver.MiPushPendingClick>) receiver.bindList.clone();
        this.receiver.bindList.clear();
        for (final MiPushBroadcastReceiver.MiPushPendingClick aReceiverList : receiverList) {
            if (aReceiverList != null) {
                this.receiver.onNotificationMessageClicked(aReceiverList.getContext(), aReceiverList.getMessage());
            }
        }
    }
}
