package com.dormevio.zhiyue.android.service;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AppInitNotifier;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives what the vivo push SDK hands over: a new registration id is committed to the server
 * (through the application's push handler), a tapped notification opens its route. A tap that
 * comes before the app has started waits in a list.
 */
public class VivoReceiver extends OpenClientPushMessageReceiver {
    static final String TAG = "VivoReceiver";

    final CopyOnWriteArrayList<UPSNotificationMessage> bindList = new CopyOnWriteArrayList<UPSNotificationMessage>();
    AppInitNotifier.AppInitListener bindAppInitImp;

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        Logger.d(TAG, "onNotificationMessageClicked");
        if (ZhiyueApplication.getInstance().atomicCount.get() < 1) {
            if (this.bindAppInitImp == null) {
                this.bindAppInitImp = new VivoClickTask(this, context);
            }
            this.bindList.add(message);
            AppInitNotifier.getInstance().addListener(this.bindAppInitImp);
            return;
        }
        String content = message.getSkipContent();
        if (StringUtils.isBlank(content)) {
            content = message.getContent();
        }
        if (StringUtils.isNotBlank(content)) {
            ZhiyueApplication.getInstance().getServiceX().handlePushWithSystemFlag(new VivoTokenTask(this, content), true);
        }
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        Logger.d(TAG, "onReceiveRegId " + regId);
        ZhiyueApplication.MiPushHandler handler = ZhiyueApplication.getInstance().getMiPushHandler();
        if (handler != null && StringUtils.isNotBlank(regId)) {
            // what 1 makes the handler commit the vivo registration id as the push token.
            handler.sendEmptyMessage(1);
        }
    }
}
