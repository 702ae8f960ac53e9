/*
 * Typed wrapper around another CallbackOk for TopicTopBean replies. It only delegates: onResponse
 * and the parser class lookups go straight to the wrapped callback, and no local data is touched.
 */
package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;

import java.io.IOException;

/**
 * 回调
 */
class TopicTopCallback extends com.okhttplib.a.CallbackOk<TopicTopBean> {
    final com.okhttplib.a.CallbackOk callbackOk;
    final ZhiyueApi owner;

    TopicTopCallback(ZhiyueApi zhiyueApi, com.okhttplib.a.CallbackOk okHttpCallback) {
        this.owner = zhiyueApi;
        this.callbackOk = okHttpCallback;
    }

    public Class<TopicTopBean> parserResultBean() {
        return this.callbackOk.parserResultBean();
    }

    public void onResponse(com.okhttplib.HttpInfo okHttpResponse) throws IOException {
        super.onResponse(okHttpResponse);
        this.callbackOk.onResponse(okHttpResponse);
    }

    public Class parserResultListOrMap() {
        return this.callbackOk.parserResultListOrMap();
    }

    /**
     * Only the superclass runs here, so the wrapped callback receives onResponse but not memery.
     */
    public void memery(com.okhttplib.HttpInfo okHttpResponse) {
        super.memery(okHttpResponse);
    }
}
