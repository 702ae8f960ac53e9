/*
 * Push source that gives MessageNotifyService a JPush token: prepare returns the token from the
 * constructor and pushType reports "jpush".
 */
package com.dormevio.zhiyue.android.service;

class JPushTokenTask extends MessageNotifyService.EmptyPushSource {
    final JPushBroadcastReceiver receiver;
    final String token;

    JPushTokenTask(JPushBroadcastReceiver jpushBroadcastReceiver, String s) {
        super();
        this.receiver = jpushBroadcastReceiver;
        this.token = s;
    }

    public String prepare() {
        return this.token;
    }

    public String pushType() {
        return "jpush";
    }
}
