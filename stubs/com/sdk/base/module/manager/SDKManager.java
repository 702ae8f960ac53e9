/*
 * Stand-in for China Unicom's one-click sign-in SDK (com.sdk): keeps the app's key and id.
 */
package com.sdk.base.module.manager;

import android.content.Context;

public final class SDKManager {
    private static String appKey;
    private static String appId;

    private SDKManager() {
    }

    public static void init(Context context, String key, String id) {
        appKey = key;
        appId = id;
    }

}
