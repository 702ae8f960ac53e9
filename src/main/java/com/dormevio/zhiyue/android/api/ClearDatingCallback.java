/*
 * Wraps another CallbackOk so that a successful clear-dating reply also updates the locally stored
 * user before the caller sees it. Each hook runs the superclass version first, then its own work,
 * then forwards to the wrapped callback. The parser class lookups are delegated, so the library
 * decodes the body into the wrapped callback's types.
 */
package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

import java.io.IOException;

class ClearDatingCallback extends com.okhttplib.a.CallbackOk {
    final com.okhttplib.a.CallbackOk callbackOk;
    final ZhiyueApi owner;

    ClearDatingCallback(ZhiyueApi zhiyueApi, com.okhttplib.a.CallbackOk okHttpCallback) {
        this.owner = zhiyueApi;
        this.callbackOk = okHttpCallback;
    }

    public void onResponse(com.okhttplib.HttpInfo okHttpResponse) throws IOException {
        super.onResponse(okHttpResponse);
        this.callbackOk.onResponse(okHttpResponse);
    }

    public void memery(com.okhttplib.HttpInfo okHttpResponse) {
        super.memery(okHttpResponse);
        // A code of 0 counts as success. Only then is the local user loaded, its isDatingUser set
        // to 0 and saved. Any exception is printed, and the wrapped callback is still called
        // afterwards.
        if (((ActionMessage) okHttpResponse.getData()).getCode() == 0) {
            try {
                VoUserMe me = this.owner.localUserStore.loadUser(ApiClient.CacheStrategy.LOCAL);
                me.setIsDatingUser(0);
                this.owner.localUserStore.saveUser(me);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.callbackOk.memery(okHttpResponse);
    }

    public Class parserResultListOrMap() {
        return this.callbackOk.parserResultListOrMap();
    }

    public Class parserResultBean() {
        return this.callbackOk.parserResultBean();
    }
}
