/*
 * Replays JPush tokens received before app initialization finished. When init ends it unregisters
 * the receiver's token listener, copies and empties tokenList, and passes each non-blank token to
 * receiver.handleToken.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.AppInitNotifier;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.concurrent.CopyOnWriteArrayList;

class JPushPendingTokenTask extends AppInitNotifier.AppInitListener {
    final JPushBroadcastReceiver receiver;

    JPushPendingTokenTask(JPushBroadcastReceiver jpushBroadcastReceiver) {
        receiver = jpushBroadcastReceiver;
    }

    public void doEnd() {
        super.doEnd();
        Logger.d("JPushBroadcastReceiver", "JPush onToken doEnd");
        AppInitNotifier.getInstance().removeListener(receiver.tokenAppInitImp);
        // The copy is taken before clearing, so each token is handed on once and the shared list
        // is left empty.
        final CopyOnWriteArrayList<String> tokens = (CopyOnWriteArrayList<String>) receiver.tokenList.clone();
        receiver.tokenList.clear();

        for (final String m : tokens) {
            if (StringUtils.isNotBlank(m)) {
                this.receiver.handleToken(m);
            }
        }
    }
}
