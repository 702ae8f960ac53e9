/*
 * put picks the typed editor method by the value's runtime type, and stores anything else, such as
 * a Double, as its toString text. get picks the typed getter by the default's type. A key must
 * therefore be read with a default of the type it was written as, because SharedPreferences' typed
 * getters throw ClassCastException on a mismatch.
 */
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings store (shared preferences). Values keep the type of the default they are read
 * with: String, Integer, Long, Boolean or Float.
 */
public final class SpUtils {
    private static final String FILE = "shanyan_share_data";

    private SpUtils() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background but updates memory at once, so a get right after
        // a put sees the new value.
        editor.apply();
    }

    /** The stored value, or defaultValue; read as the type of defaultValue. */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = preferences(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null default reads the key as a String and returns null when the key is absent. Any
        // other default not listed above is read as its text: a Double default 4.0 becomes "4.0".
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
