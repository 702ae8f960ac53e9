/*
 * Push source that hands a Baidu token to MessageNotifyService: prepare returns the stored token
 * and pushType reports "baidu".
 */
package com.dormevio.zhiyue.android.service;

class BaiduTokenTask extends MessageNotifyService.EmptyPushSource {
    final BaiduMessageBroadcastReceiver receiver;
    final String token;

    BaiduTokenTask(BaiduMessageBroadcastReceiver baiduMessageBroadcastReceiver, String s) {
        super();
        this.receiver = baiduMessageBroadcastReceiver;
        this.token = s;
    }

    public String prepare() {
        return this.token;
    }

    public String pushType() {
        return "baidu";
    }
}
