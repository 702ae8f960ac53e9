package com.imagepicker.g;

import android.content.Context;

import com.imagepicker.utils.ScreenUtils;

/**
 * The obfuscated name (g.d) under which the app also calls ScreenUtils.
 */
public class d {

    /** Width and height of the screen, pixels (ScreenUtils.getScreenSize). */
    public static int[] cT(Context context) {
        return ScreenUtils.getScreenSize(context);
    }
}
