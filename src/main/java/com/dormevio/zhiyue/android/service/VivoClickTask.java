/*
 * Replays vivo notification clicks queued before app initialization finished. On init end it
 * removes the receiver's bindAppInitImp listener, copies and empties bindList, and passes each
 * non-null message to onNotificationMessageClicked.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.AppInitNotifier;
import com.dormevio.zhiyue.android.utils.Logger;
import com.vivo.push.model.UPSNotificationMessage;

import java.util.concurrent.CopyOnWriteArrayList;

class VivoClickTask extends AppInitNotifier.AppInitListener {
    final VivoReceiver receiver;
    final Context context;

    VivoClickTask(VivoReceiver vivoReceiver, Context context) {
        this.receiver = vivoReceiver;
        this.context = context;
    }

    public void doEnd() {
        super.doEnd();
        Logger.d("VivoReceiver", "onNotificationMessageClicked doEnd");
        AppInitNotifier.getInstance().removeListener(this.receiver.bindAppInitImp);
        final CopyOnWriteArrayList<UPSNotificationMessage> receiverList = (CopyOnWriteArrayList<UPSNotificationMessage>) this.receiver.bindList.clone();
        this.receiver.bindList.clear();
        for (final UPSNotificationMessage aReceiverList : receiverList) {
            if (aReceiverList != null) {
                // Every replayed click uses the context given to this task's constructor, because
                // the list stores only the UPSNotificationMessage objects and no context.
                this.receiver.onNotificationMessageClicked(this.context, aReceiverList);
            }
        }
    }
}
