package com.dormevio.zhiyue.android.utils.bitmap;

/**
 * The bitmap loads of the image picker; its BitmapTask and callback are BitmapRecycler's.
 */
public class BitmapWorker extends BitmapRecycler {
}
