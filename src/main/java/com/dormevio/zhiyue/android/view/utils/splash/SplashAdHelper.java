package com.dormevio.zhiyue.android.view.utils.splash;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.utils.ad.SplashAdManager;

/**
 * Stand-in for the splash-ad service (an ad network, not rebuilt here): no ad is ever served, so
 * each request ends in the listener's onFailed and the app goes on without an ad.
 */
public class SplashAdHelper {

    private static Activity showingFor;

    /**
     * True while an ad request for activity is under way.
     */
    public static synchronized boolean isAdShowing(Activity activity) {
        return showingFor != null && showingFor == activity;
    }

    public static void show(Activity activity, SplashAdManager.SplashAdListener listener) {
        synchronized (SplashAdHelper.class) {
            showingFor = activity;
        }
        try {
            listener.onFailed("no splash ad");
        } finally {
            synchronized (SplashAdHelper.class) {
                showingFor = null;
            }
        }
    }
}
