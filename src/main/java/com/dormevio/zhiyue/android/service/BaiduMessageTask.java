/*
 * Replays Baidu push messages that arrived before app initialization finished. On init end it
 * removes the receiver's message listener, copies and clears the shared messList, and passes each
 * non-null pending event's context, message and custom content to receiver.onMessage.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.AppInitNotifier;
import com.dormevio.zhiyue.android.utils.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

class BaiduMessageTask extends AppInitNotifier.AppInitListener {
    final BaiduMessageBroadcastReceiver receiver;

    BaiduMessageTask(BaiduMessageBroadcastReceiver baiduMessageBroadcastReceiver) {
        receiver = baiduMessageBroadcastReceiver;
    }

    public void doEnd() {
        super.doEnd();
        Logger.d("BaiduZhiyuePushReceiver", "baidu onMessage doEnd");
        AppInitNotifier.getInstance().removeListener(this.receiver.messAppInitImp);
        // Clearing after the copy makes sure each queued message is delivered only once.
        final CopyOnWriteArrayList<BaiduMessageBroadcastReceiver.BaiduPendingEvent> messages = (CopyOnWriteArrayList<BaiduMessageBroadcastReceiver.BaiduPendingEvent>) this.receiver.messList.clone();
        this.receiver.messList.clear();

        for (final BaiduMessageBroadcastReceiver.BaiduPendingEvent m : messages) {
            if (m != null) {
                this.receiver.onMessage(m.getContext(), m.getMessage(), m.getCustomContent());
            }
        }
    }
}
