/*
 * Stand-in for the QQ open SDK (com.tencent): its hold on the application context.
 */
package com.tencent.open.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Gets the application context by reflection on ActivityThread; failure throws
 * IllegalStateException.
 */
public final class Global {

    private Global() {
    }

    private static Context context() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application context", e);
        }
    }

    public static SharedPreferences getSharedPreferences(String name, int mode) {
        return context().getSharedPreferences(name, mode);
    }

    public static String getPackageName() {
        return context().getPackageName();
    }
}
