/*
 * On a reply whose ResultMessage result is 0, sets like to 1 on the expert part of the locally
 * stored user and saves it. Only onResponse and parserResultBean pass through to the wrapped
 * callback. memery does its store update and calls the superclass without forwarding.
 */
package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

import java.io.IOException;

// Marks the stored expert profile as liked on success
class ExpertLikeCallback extends com.okhttplib.a.CallbackOk {
    final com.okhttplib.a.CallbackOk callbackOk;
    final ZhiyueApi owner;

    ExpertLikeCallback(ZhiyueApi zhiyueApi, com.okhttplib.a.CallbackOk okHttpCallback) {
        this.owner = zhiyueApi;
        this.callbackOk = okHttpCallback;
    }

    public void onResponse(com.okhttplib.HttpInfo okHttpResponse) throws IOException {
        super.onResponse(okHttpResponse);
        this.callbackOk.onResponse(okHttpResponse);
    }

    public void memery(com.okhttplib.HttpInfo okHttpResponse) {
        super.memery(okHttpResponse);
        // The null check on the data comes before the cast, so an empty reply skips the update
        // instead of failing on getResult.
        if (okHttpResponse.getData() != null && ((ResultMessage) okHttpResponse.getData()).getResult() == 0) {
            try {
                VoUserMe me = this.owner.localUserStore.loadUser(ApiClient.CacheStrategy.LOCAL);
                // A missing user or a user without an expert leaves the store untouched. No empty
                // expert is created here.
                if (!(me == null || me.getExpert() == null)) {
                    me.getExpert().setLike(1);
                    this.owner.localUserStore.saveUser(me);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Class parserResultBean() {
        return this.callbackOk.parserResultBean();
    }
}
