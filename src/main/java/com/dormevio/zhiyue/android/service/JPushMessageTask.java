/*
 * Replays JPush messages queued before app initialization finished. On init end it removes the
 * receiver's message listener, snapshots and clears messList, and sends every non-blank string to
 * receiver.handleMessage.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.AppInitNotifier;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.concurrent.CopyOnWriteArrayList;

class JPushMessageTask extends AppInitNotifier.AppInitListener {
    final JPushBroadcastReceiver receiver;

    JPushMessageTask(JPushBroadcastReceiver jpushBroadcastReceiver) {
        receiver = jpushBroadcastReceiver;
    }

    public void doEnd() {
        super.doEnd();
        Logger.d("JPushBroadcastReceiver", "JPush onMessage doEnd");
        AppInitNotifier.getInstance().removeListener(this.receiver.messAppInitImp);
        final CopyOnWriteArrayList<String> messages = (CopyOnWriteArrayList<String>) this.receiver.messList.clone();
        this.receiver.messList.clear();

        for (final String m : messages) {
            // Blank strings are skipped rather than handled, unlike the Baidu and Mi replays,
            // which skip only null entries.
            if (StringUtils.isNotBlank(m)) {
                this.receiver.handleMessage(m);
            }
        }
    }
}
