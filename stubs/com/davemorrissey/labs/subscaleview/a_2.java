/*
 * Stand-in for the subsampling-scale-image-view library (com.davemorrissey.labs.subscaleview;
 * ImageSource, obfuscated as a): where a SubsamplingScaleImageView takes its image from, a bitmap
 * in memory or a file path.
 */
package com.davemorrissey.labs.subscaleview;

import android.graphics.Bitmap;

public final class a_2 {
    final Bitmap bitmap;
    final String path;

    private a_2(Bitmap bitmap, String path) {
        this.bitmap = bitmap;
        this.path = path;
    }

    /** An image already in memory. */
    public static a_2 z(Bitmap bitmap) {
        return new a_2(bitmap, null);
    }

    /** An image file; a "file://" prefix is allowed. */
    public static a_2 sT(String path) {
        return new a_2(null, path != null && path.startsWith("file://") ? path.substring(7) : path);
    }
}
