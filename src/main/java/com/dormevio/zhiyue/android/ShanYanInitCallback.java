/*
 * Receives the ShanYan SDK init result. Only code 1022 posts a ShanYanInitRunnable to the main
 * looper, so the follow-up runs on the main thread; any other code is just logged.
 */
package com.dormevio.zhiyue.android;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.dormevio.zhiyue.android.utils.Logger;

class ShanYanInitCallback implements InitListener {
    final ZhiyueApplication app;

    ShanYanInitCallback(ZhiyueApplication app) {
        this.app = app;
    }

    @Override
    public void onInitStatus(final int code, String result) {
        Logger.d("ZhiyueApplication", "ShanYan initSySDK  code==" + code + "   result==" + result);
        if (code == 1022) {
            new Handler(Looper.getMainLooper()).post(new ShanYanInitRunnable(this));
        }
    }
}
