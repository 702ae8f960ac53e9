/*
 * Replays Baidu push bind callbacks that the receiver queued before app initialization finished.
 * When init ends, it unregisters the receiver's bind listener, snapshots and empties the
 * receiver's shared bindList, and then calls receiver.onBind for each non-null pending event with
 * its stored arguments.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.AppInitNotifier;
import com.dormevio.zhiyue.android.utils.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

class BaiduBindTask extends AppInitNotifier.AppInitListener {
    final BaiduMessageBroadcastReceiver receiver;

    BaiduBindTask(BaiduMessageBroadcastReceiver baiduMessageBroadcastReceiver) {
        this.receiver = baiduMessageBroadcastReceiver;
    }

    public void doEnd() {
        super.doEnd();
        Logger.d("BaiduZhiyuePushReceiver", "baidu onBind doEnd ");
        AppInitNotifier.getInstance().removeListener(this.receiver.bindAppInitImp);
        // Snapshot first, then clear, so each queued event is replayed once and the live list
        // starts empty for anything added afterward.
        final CopyOnWriteArrayList<BaiduMessageBroadcastReceiver.BaiduPendingEvent> receiverList = (CopyOnWriteArrayList<BaiduMessageBroadcastReceiver.BaiduPendingEvent>) this.receiver.bindList.clone();
        this.receiver.bindList.clear();
        for (final BaiduMessageBroadcastReceiver.BaiduPendingEvent aReceiverList : receiverList) {
            if (aReceiverList != null) {
                this.receiver.onBind(aReceiverList.getContext(), aReceiverList.getErrorCode(), aReceiverList.getAppId(), aReceiverList.getUserId(), aReceiverList.getChannelId(), aReceiverList.getRequestId());
            }
        }
    }
}
