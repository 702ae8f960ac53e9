/*
 * Supplies a fixed push source to the message notify service. prepare returns the token given at
 * construction, isFromRongyun is always true, and the push type is always "mi".
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.service.MessageNotifyService;

class MiPushInfoProvider extends MessageNotifyService.EmptyPushSource {
    final ZhiyueApplication.MiPushHandler listener;
    final String pushToken;

    MiPushInfoProvider(ZhiyueApplication.MiPushHandler listener, String pushToken) {
        this.listener = listener;
        this.pushToken = pushToken;
    }

    @Override
    public String prepare() {
        return pushToken;
    }

    @Override
    public boolean isFromRongyun() {
        return true;
    }

    @Override
    public String pushType() {
        return "mi";
    }
}
