/*
 * Stand-in for the ByteDance (Pangle) ad SDK: the ad requests. No ad service answers, so each
 * request ends in its listener's onError.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdNative {

    /** NO_AD: the slot has no ad to show. */
    public static final int NO_AD = 20001;

    public interface SplashAdListener {
        void onError(int code, String message);

        /** The slot's ad came; link is where it leads. Not heard here, as no ad service answers. */
        void onSplashAdLoad(String link);
    }

    public void loadSplashAd(String slotId, SplashAdListener listener) {
        listener.onError(NO_AD, TTAdSdk.isInitSuccess() ? "no ad for slot " + slotId : "sdk not initialised");
    }
}
