package com.dormevio.zhiyue.android.ad;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Starts the ad network's SDK for the app, once the ad slots are configured (AdConfigurator).
 */
public class AdInitializer {

    public static void init() {
        TTAdSdk.init(ZhiyueApplication.getInstance());
    }
}
