package com.dormevio.zhiyue.android.service;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * Huawei channel of the RongCloud push: the notifications themselves are shown by the system, so
 * arrival is left to it; a tap goes to the app's push handling. When the channel reports a failed
 * token, the stored token is dropped and a new one fetched.
 */
public class HuaWeiPushBroadcastReceiver extends PushMessageReceiver {
    static final String TAG = "HWPushBroadcastReceiver";

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        Logger.d(TAG, "onNotificationMessageArrived " + pushType);
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, final PushNotificationMessage message) {
        Logger.d(TAG, "onNotificationMessageClicked " + pushType);
        if (message == null || message.getPushContent() == null) {
            return false;
        }
        ZhiyueApplication.getInstance().getServiceX().handlePushWithSystemFlag(
                new MessageNotifyService.EmptyPushSource() {
                    @Override
                    public String prepare() {
                        return message.getPushContent();
                    }

                    @Override
                    public String pushType() {
                        return "huawei";
                    }

                    @Override
                    public boolean isFromRongyun() {
                        return true;
                    }
                }, true);
        return true;
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        super.onThirdPartyPushState(pushType, action, resultCode);
        if (resultCode != 0) {
            // The stored token is dropped and a new one fetched, as after a token deletion.
            new HuaWeiDeleteTokenHandler(this, ZhiyueApplication.getInstance()).onResult((int) resultCode);
        }
    }
}
