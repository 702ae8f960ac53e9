/*
 * Push source created by OppoEntryMessageActivity that hands a notification payload to
 * MessageNotifyService: prepare logs and returns the content, and pushType reports "oppo".
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.Logger;

class OppoEntryTask extends MessageNotifyService.EmptyPushSource {
    final OppoEntryMessageActivity activity;
    final String content;

    OppoEntryTask(OppoEntryMessageActivity parent, String content) {
        super();
        this.activity = parent;
        this.content = content;
    }

    public String prepare() {
        Logger.i("OppoEntryMessageActivity", "onEvent:收到通知消息： " + this.content);
        return this.content;
    }

    public String pushType() {
        return "oppo";
    }
}
