/*
 * Stand-in for China Unicom's one-click sign-in SDK (com.sdk): clears what the SDK keeps between
 * requests (its preferences file).
 */
package com.sdk.base.api;

import android.content.Context;

public final class ToolUtils {

    private ToolUtils() {
    }

    public static void clearCache(Context context) {
        context.getSharedPreferences("cucc_oauth", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
