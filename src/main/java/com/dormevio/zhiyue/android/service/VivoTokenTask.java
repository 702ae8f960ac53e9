/*
 * Push source that hands a vivo token to MessageNotifyService: prepare returns the token, pushType
 * reports "vivo", and isFromRongyun always returns true.
 */
package com.dormevio.zhiyue.android.service;

class VivoTokenTask extends MessageNotifyService.EmptyPushSource {
    final VivoReceiver receiver;
    final String token;

    VivoTokenTask(VivoReceiver vivoReceiver, String s) {
        super();
        this.receiver = vivoReceiver;
        this.token = s;
    }

    public String prepare() {
        return this.token;
    }

    public boolean isFromRongyun() {
        return true;
    }

    public String pushType() {
        return "vivo";
    }
}
