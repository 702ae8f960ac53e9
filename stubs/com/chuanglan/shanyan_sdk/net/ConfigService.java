/*
 * Stand-in for the one-click sign-in vendor's configuration service (a sign-in service, not rebuilt):
 * it holds no carrier settings for any app, so every request answers that it is not available.
 */
package com.chuanglan.shanyan_sdk.net;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

public final class ConfigService {

    private ConfigService() {
    }

    /**
     * The carriers' settings of the app (cmccAppid, cmccAppkey, ctccAppid, ...), as the SDK stores
     * them.
     */
    public static Map<String, String> load(Context context, String appId) throws IOException {
        throw new IOException("config service unavailable");
    }
}
