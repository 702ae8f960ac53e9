/*
 * Receives Baidu push SDK callbacks and routes them by app state. While atomicCount is below 1,
 * onBind and onMessage store the event as a BaiduPendingEvent in bindList or messList. They then
 * register with AppInitNotifier a listener built from this receiver. Otherwise a successful bind
 * commits the channel id as the push token, and a message goes to the service's push handling.
 * Notification taps are never queued.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AppInitNotifier;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives what the Baidu push SDK hands over: a successful bind commits the channel id to the
 * server as this device's push token, a pass-through message goes to the app's push handling, a
 * tapped notification opens its route. Bind results and messages wait until the app has started.
 */
public class BaiduMessageBroadcastReceiver extends PushMessageReceiver {
    static final String TAG = "BaiduZhiyuePushReceiver";

    /**
     * Copy-on-write lists: iterating them never throws ConcurrentModificationException, even while
     * another thread adds an event.
     */
    final CopyOnWriteArrayList<BaiduPendingEvent> bindList = new CopyOnWriteArrayList<BaiduPendingEvent>();
    final CopyOnWriteArrayList<BaiduPendingEvent> messList = new CopyOnWriteArrayList<BaiduPendingEvent>();
    /**
     * Each listener is created once per receiver. Each queued event calls addListener with the
     * same object, so whether it ends up registered once or several times depends on
     * AppInitNotifier.
     */
    final AppInitNotifier.AppInitListener bindAppInitImp = new BaiduBindTask(this);
    final AppInitNotifier.AppInitListener messAppInitImp = new BaiduMessageTask(this);

    @Override
    public void onBind(Context context, int errorCode, String appId, String userId, String channelId,
                       String requestId) {
        Logger.d(TAG, "onBind errorCode " + errorCode);
        // A count below 1 means start-up has not finished, so the event is kept for later instead
        // of being handled now.
        if (ZhiyueApplication.getInstance().atomicCount.get() < 1) {
            this.bindList.add(new BaiduPendingEvent(context, errorCode, appId, userId, channelId, requestId, null, null));
            AppInitNotifier.getInstance().addListener(this.bindAppInitImp);
            return;
        }
        // 0 is the SDK's success code; only then is the channel id a usable token.
        if (errorCode == 0 && StringUtils.isNotBlank(channelId)) {
            new BaiduCommitTokenTask(this, ZhiyueApplication.getInstance().getModel(), channelId).execute();
        }
    }

    @Override
    public void onMessage(Context context, String message, String customContent) {
        Logger.d(TAG, "onMessage");
        if (ZhiyueApplication.getInstance().atomicCount.get() < 1) {
            // errorCode 0 and null bind fields fill the unused slots. A pending message is marked
            // only by its message and customContent.
            this.messList.add(new BaiduPendingEvent(context, 0, null, null, null, null, message, customContent));
            AppInitNotifier.getInstance().addListener(this.messAppInitImp);
            return;
        }
        // message wins when it is non-blank. For example, a blank message with a non-blank
        // customContent hands on customContent; if both are blank, nothing is handled.
        String push = StringUtils.isNotBlank(message) ? message : customContent;
        if (StringUtils.isNotBlank(push)) {
            ZhiyueApplication.getInstance().getServiceX().handlePush(new BaiduTokenTask(this, push));
        }
    }

    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContent) {
        Logger.d(TAG, "onNotificationClicked " + title);
        // Taps skip the start-up check, unlike bind and message, and a blank customContent is
        // ignored.
        if (StringUtils.isNotBlank(customContent)) {
            ZhiyueApplication.getInstance().getServiceX()
                    .handlePushWithSystemFlag(new BaiduTokenTask(this, customContent), true);
        }
    }

    /**
     * A bind result or message that arrived before the app had started.
     */
    static class BaiduPendingEvent {
        private final Context context;
        private final int errorCode;
        private final String appId;
        private final String userId;
        private final String channelId;
        private final String requestId;
        private final String message;
        private final String customContent;

        BaiduPendingEvent(Context context, int errorCode, String appId, String userId, String channelId,
                          String requestId, String message, String customContent) {
            this.context = context;
            this.errorCode = errorCode;
            this.appId = appId;
            this.userId = userId;
            this.channelId = channelId;
            this.requestId = requestId;
            this.message = message;
            this.customContent = customContent;
        }

        Context getContext() {
            return context;
        }

        int getErrorCode() {
            return errorCode;
        }

        String getAppId() {
            return appId;
        }

        String getUserId() {
            return userId;
        }

        String getChannelId() {
            return channelId;
        }

        String getRequestId() {
            return requestId;
        }

        String getMessage() {
            return message;
        }

        String getCustomContent() {
            return customContent;
        }
    }
}
