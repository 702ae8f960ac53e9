/*
 * Stand-in for the ByteDance (Pangle) ad SDK: its entry. The ad service is not rebuilt: the SDK
 * starts, and every ad asked of it answers that there is no ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static volatile boolean initialized;

    private TTAdSdk() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitSuccess() {
        return initialized;
    }

    public static TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
