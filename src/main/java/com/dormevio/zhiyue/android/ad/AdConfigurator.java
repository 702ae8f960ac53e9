package com.dormevio.zhiyue.android.ad;

import com.dormevio.zhiyue.android.AppParams;

/**
 * Takes the ad slots of the app's build (AppParams) for the ad service. The ad network itself is
 * not part of this build (see AdInitializer), so the slots are only kept here.
 */
public class AdConfigurator {

    private static volatile String feedSlot;
    private static volatile String startupSlot;

    public static void configure(AppParams params) {
        feedSlot = params.getTtAdFeed();
        startupSlot = params.getTtAdStartup();
    }
}
