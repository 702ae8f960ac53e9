/*
 * Bitmap task callback whose onBitmapLoaded does nothing, so a loaded bitmap triggers no extra
 * work.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

final class EmptyBitmapCallback extends BitmapRecycler.BitmapTask.BitmapTaskCallback {
    @Override
    public void onBitmapLoaded(BitmapRecycler.BitmapTask task, Bitmap bitmap) {
    }
}
