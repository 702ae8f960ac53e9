/*
 * Bitmap task callback that keeps a reference to the order detail activity it was built for.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class ShopImageLoadCallback extends BitmapRecycler.BitmapTask.BitmapTaskCallback {
    final OrderPlacedDetailActivity activity;

    ShopImageLoadCallback(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(BitmapRecycler.BitmapTask task, Bitmap bm) {
    }
}
