/*
 * Stand-in for the subsampling-scale-image-view library (com.davemorrissey.labs.subscaleview;
 * ImageSource): where a SubsamplingScaleImageView takes its image from, a bitmap
 * in memory or a file path.
 */
package com.davemorrissey.labs.subscaleview;

import android.graphics.Bitmap;

public final class ImageSource {
    final Bitmap bitmap;
    final String path;

    private ImageSource(Bitmap bitmap, String path) {
        this.bitmap = bitmap;
        this.path = path;
    }

    /** An image already in memory. */
    public static ImageSource bitmap(Bitmap bitmap) {
        return new ImageSource(bitmap, null);
    }

    /** An image file; a "file://" prefix is allowed. */
    public static ImageSource uri(String path) {
        return new ImageSource(null, path != null && path.startsWith("file://") ? path.substring(7) : path);
    }
}
