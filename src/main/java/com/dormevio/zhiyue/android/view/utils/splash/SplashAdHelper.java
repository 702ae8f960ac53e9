package com.dormevio.zhiyue.android.view.utils.splash;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dormevio.zhiyue.android.ad.AdConfigurator;
import com.dormevio.zhiyue.android.view.utils.ad.SplashAdManager;

/**
 * Asks the ad network for the splash ad of the app's startup slot; an ad that comes goes to the
 * listener's onSucceed with its link, without one the listener hears onFailed and the app goes on.
 */
public class SplashAdHelper {

    private static Activity showingFor;

    /**
     * True while an ad request for activity is under way.
     */
    public static synchronized boolean isAdShowing(Activity activity) {
        return showingFor != null && showingFor == activity;
    }

    /**
     * Ends the wait for an ad for activity, unless a later request took its place.
     */
    private static synchronized void release(Activity activity) {
        if (showingFor == activity) {
            showingFor = null;
        }
    }

    public static void show(final Activity activity, final SplashAdManager.SplashAdListener listener) {
        synchronized (SplashAdHelper.class) {
            showingFor = activity;
        }
        TTAdSdk.createAdNative(activity).loadSplashAd(AdConfigurator.getStartupSlot(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                release(activity);
                listener.onFailed(message);
            }

            @Override
            public void onSplashAdLoad(String link) {
                release(activity);
                listener.onSucceed(link);
            }
        });
    }
}
