package com.dormevio.zhiyue.android.ad;

import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Stand-in for starting the ad network's SDK (an ad service, not rebuilt here): it records that
 * ads were asked for, and no ad is ever served.
 */
public class AdInitializer {

    private static volatile boolean initialized;

    public static void init() {
        initialized = true;
        Logger.d("AdInitializer", "no ad network in this build");
    }
}
