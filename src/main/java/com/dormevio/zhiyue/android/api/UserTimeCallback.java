/*
 * Forwards replies to an optional wrapped CallbackOk. After a successful reply of type "3", it
 * stamps the current user's stored time in UserSettings. Each forward checks for a null wrapped
 * callback first, so the class also works with no listener.
 */
package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.io.IOException;

/**
 * 回调
 */
class UserTimeCallback extends com.okhttplib.a.CallbackOk {
    final com.okhttplib.a.CallbackOk callbackOk;
    final String type;
    final ZhiyueApi owner;

    UserTimeCallback(ZhiyueApi zhiyueApi, com.okhttplib.a.CallbackOk okHttpCallback, String str) {
        this.owner = zhiyueApi;
        this.callbackOk = okHttpCallback;
        this.type = str;
    }

    /**
     * The wrapped callback is told before the time is saved, so the listener runs even if the
     * settings update throws.
     */
    public void onResponse(com.okhttplib.HttpInfo okHttpResponse) throws IOException {
        super.onResponse(okHttpResponse);
        if (this.callbackOk != null) {
            this.callbackOk.onResponse(okHttpResponse);
        }
        if (okHttpResponse.isSuccessful()) {
            UserSettings userSettings = ZhiyueApplication.getInstance().getUserSettings();
            // The time is written only when the stored time for the current user id is not recent
            // by DateUtils.isRecent. Repeated calls within that window leave the first stamp in
            // place.
            if ("3".equals(this.type) && !DateUtils.isRecent(userSettings.getStoredTime(userSettings.getUserId()))) {
                userSettings.saveTime(userSettings.getUserId(), System.currentTimeMillis());
            }
        }
    }

    public void memery(com.okhttplib.HttpInfo okHttpResponse) {
        super.memery(okHttpResponse);
        if (this.callbackOk != null) {
            this.callbackOk.memery(okHttpResponse);
        }
    }

    public Class parserResultBean() {
        if (this.callbackOk != null) {
            return this.callbackOk.parserResultBean();
        }
        // Without a wrapped callback, the superclass decides the decoded type.
        return super.parserResultBean();
    }
}
