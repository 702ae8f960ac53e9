/*
 * Wraps another CallbackOk so that a successful dating reply marks the locally stored user before
 * the wrapped callback is told. The flag and gender given at construction decide what is written.
 * Parser class lookups are delegated, so the body is decoded into the wrapped callback's types.
 */
package com.dormevio.zhiyue.android.api;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

import java.io.IOException;

class DatingUserCallback extends com.okhttplib.a.CallbackOk {
    final com.okhttplib.a.CallbackOk callbackOk;
    final String datingFlag;
    final String gender;
    final ZhiyueApi owner;

    /**
     * str becomes datingFlag and str2 becomes gender; the wrapped callback is the second argument.
     */
    DatingUserCallback(ZhiyueApi zhiyueApi, com.okhttplib.a.CallbackOk okHttpCallback, String str, String str2) {
        this.owner = zhiyueApi;
        this.callbackOk = okHttpCallback;
        this.datingFlag = str;
        this.gender = str2;
    }

    public void onResponse(com.okhttplib.HttpInfo okHttpResponse) throws IOException {
        super.onResponse(okHttpResponse);
        this.callbackOk.onResponse(okHttpResponse);
    }

    public void memery(com.okhttplib.HttpInfo okHttpResponse) {
        super.memery(okHttpResponse);
        if (((ActionMessage) okHttpResponse.getData()).getCode() == 0) {
            try {
                VoUserMe me = this.owner.localUserStore.loadUser(ApiClient.CacheStrategy.LOCAL);
                // Only an empty datingFlag sets isDatingUser to 1 and stores the given gender.
                // With a non-empty flag, the loaded user is saved back unchanged.
                if (TextUtils.isEmpty(this.datingFlag)) {
                    me.setIsDatingUser(1);
                    me.setGender(this.gender);
                }
                this.owner.localUserStore.saveUser(me);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This is reached whether or not the code was 0 and whether or not the store update threw,
        // so the caller always gets the reply.
        this.callbackOk.memery(okHttpResponse);
    }

    public Class parserResultListOrMap() {
        return this.callbackOk.parserResultListOrMap();
    }

    public Class parserResultBean() {
        return this.callbackOk.parserResultBean();
    }
}
