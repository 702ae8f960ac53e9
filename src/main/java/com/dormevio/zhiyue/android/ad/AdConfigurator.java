package com.dormevio.zhiyue.android.ad;

import com.dormevio.zhiyue.android.AppParams;

/**
 * Takes the ad slots of the app's build (AppParams) for the ad service (AdInitializer starts it).
 */
public class AdConfigurator {

    private static volatile String feedSlot;
    private static volatile String startupSlot;

    public static void configure(AppParams params) {
        feedSlot = params.getTtAdFeed();
        startupSlot = params.getTtAdStartup();
    }

    /** The slot of the splash ad (SplashAdHelper). */
    public static String getStartupSlot() {
        return startupSlot;
    }
}
