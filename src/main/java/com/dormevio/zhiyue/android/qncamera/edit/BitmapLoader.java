package com.dormevio.zhiyue.android.qncamera.edit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads the picture at one path as a bitmap, scaled down by powers of two until its longer side is
 * at most MAX_SIDE, so that a camera photo fits in memory.
 */
public class BitmapLoader {

    /** The longest side a loaded bitmap keeps, in pixels. */
    private static final int MAX_SIDE = 1920;

    private final String path;

    public BitmapLoader(String path) {
        this.path = path;
    }

    /**
     * The decoded picture, or null when the file is missing or no picture.
     */
    public Bitmap loadBitmap() {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
