/*
 * Push source created by HuaWeiEntryMessageActivity that carries a notification payload to
 * MessageNotifyService. prepare logs and returns the payload, and pushType returns the name the
 * caller supplied. isFromRongyun reports the flag passed to the constructor rather than a fixed
 * value.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.Logger;

class HuaWeiMessageTask extends MessageNotifyService.EmptyPushSource {
    final HuaWeiEntryMessageActivity activity;
    final boolean fromRongyun;
    final String content;
    final String pushTypeName;


    HuaWeiMessageTask(HuaWeiEntryMessageActivity parent, String data, String msgName, boolean fromRongyun) {
        super();
        this.activity = parent;
        this.content = data;
        this.pushTypeName = msgName;
        this.fromRongyun = fromRongyun;
    }

    public String prepare() {
        Logger.i("HuaWeiEntryMessageActivity", "onEvent:收到通知消息： " + this.content);
        return this.content;
    }

    public String pushType() {
        return pushTypeName;
    }

    public boolean isFromRongyun() {
        return this.fromRongyun;
    }
}
