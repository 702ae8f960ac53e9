/*
 * Receives the splash ad lookup result. A failure is only logged. A success launches the splash
 * screen on the stored activity only if it arrived within one second of startTime.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.utils.ad.SplashAdManager;

class SplashAdCallback implements SplashAdManager.SplashAdListener {
    final ZhiyueApplication app;
    final long startTime;
    final Activity activity;

    SplashAdCallback(ZhiyueApplication app, long startTime, Activity activity) {
        this.app = app;
        this.startTime = startTime;
        this.activity = activity;
    }

    @Override
    public void onFailed(String error) {
        Logger.d("ZhiyueApplication", "showSplashAD onFailed");
    }

    @Override
    public void onSucceed(String splash) {
        Logger.d("ZhiyueApplication", "showSplashAD onSucceed splash:" + splash);
        long newTime = System.currentTimeMillis();
        Logger.d("ZhiyueApplication", "showSplashAD onSucceed newTime: " + newTime + "    GetSplashAdTime: " + startTime);
        // Example: startTime 5,000 and newTime 5,900 give 900 ms, so the ad shows; at 6,200 the
        // 1,200 ms gap drops it without a log of the reason.
        if (newTime - startTime <= 1000) {//从展示广告开始计时，如果在1s以内返回，则展示广告
            SplashAdManager.launchSplash(activity, splash);
        }

    }
}
