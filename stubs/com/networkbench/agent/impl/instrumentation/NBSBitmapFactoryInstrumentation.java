/*
 * Stand-in for the NetworkBench (Tingyun) APM SDK: hands on to android.graphics.BitmapFactory.
 */
package com.networkbench.agent.impl.instrumentation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Unlike the Tingyun agent, which traces each decode, this stub times and records nothing.
 */
public class NBSBitmapFactoryInstrumentation {

    public static Bitmap decodeFile(String pathName) {
        return BitmapFactory.decodeFile(pathName);
    }

    public static Bitmap decodeFile(String pathName, BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(pathName, options);
    }

    public static Bitmap decodeStream(InputStream is) {
        return BitmapFactory.decodeStream(is);
    }
}
