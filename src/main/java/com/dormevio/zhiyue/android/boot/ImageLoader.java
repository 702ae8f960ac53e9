package com.dormevio.zhiyue.android.boot;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Starts the image loading (Glide) when an app context is created: prepare() marks it as not
 * ready, init(...) builds Glide's caches for the application.
 */
public class ImageLoader {

    private static volatile boolean ready;

    public static void prepare() {
        ready = false;
    }

    public static void init(Context context) {
        Glide.get(context.getApplicationContext());
        ready = true;
    }
}
