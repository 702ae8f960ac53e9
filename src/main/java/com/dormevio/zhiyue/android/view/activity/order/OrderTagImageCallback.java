/*
 * Receives bitmap-load results for a group item holder; onLoaded takes no action on the bitmap it
 * is given.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class OrderTagImageCallback extends com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.BitmapTask.BitmapTaskCallback {
    /**
     * Stored at construction; onLoaded does not read it.
     */
    final OrderPlacedListActivity.OrderAdapter.GroupItemHolder holder;

    OrderTagImageCallback(OrderPlacedListActivity.OrderAdapter.GroupItemHolder groupitemholder) {
        holder = groupitemholder;
    }

    @Override
    public void onLoaded(BitmapRecycler.BitmapTask bitmaptask, Bitmap bitmap) {
    }
}
