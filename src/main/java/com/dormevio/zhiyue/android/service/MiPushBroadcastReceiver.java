package com.dormevio.zhiyue.android.service;

import android.content.Context;
import android.os.Message;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AppInitNotifier;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives what the Xiaomi push SDK hands over: the content of a tapped notification goes to the
 * application's push handler, which shows its route. A tap that comes before the app has started
 * waits in a list.
 */
public class MiPushBroadcastReceiver extends PushMessageReceiver {
    static final String TAG = "MiPushBroadcastReceiver";

    final CopyOnWriteArrayList<MiPushPendingClick> bindList = new CopyOnWriteArrayList<MiPushPendingClick>();
    final AppInitNotifier.AppInitListener bindAppInitImp = new MiPushClickTask(this);

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Logger.d(TAG, "onNotificationMessageClicked");
        if (ZhiyueApplication.getInstance().atomicCount.get() < 1) {
            this.bindList.add(new MiPushPendingClick(context, message));
            AppInitNotifier.getInstance().addListener(this.bindAppInitImp);
            return;
        }
        ZhiyueApplication.MiPushHandler handler = ZhiyueApplication.getInstance().getMiPushHandler();
        if (handler != null && message != null && StringUtils.isNotBlank(message.getContent())) {
            Message msg = handler.obtainMessage(0, message.getContent());
            handler.sendMessage(msg);
        }
    }

    /**
     * A tap that came before the app had started.
     */
    static class MiPushPendingClick {
        private final Context context;
        private final MiPushMessage message;

        MiPushPendingClick(Context context, MiPushMessage message) {
            this.context = context;
            this.message = message;
        }

        Context getContext() {
            return context;
        }

        MiPushMessage getMessage() {
            return message;
        }
    }
}
