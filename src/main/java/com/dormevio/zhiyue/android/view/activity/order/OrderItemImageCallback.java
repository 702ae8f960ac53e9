/*
 * Receives bitmap-load results for an order item holder; onLoaded takes no action, so the loaded
 * bitmap is not used here.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class OrderItemImageCallback extends com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.BitmapTask.BitmapTaskCallback {
    /**
     * Stored at construction and not read by onLoaded.
     */
    final OrderPlacedListActivity.OrderAdapter.ItemHolder holder;

    OrderItemImageCallback(OrderPlacedListActivity.OrderAdapter.ItemHolder itemholder) {
        holder = itemholder;
    }

    @Override
    public void onLoaded(BitmapRecycler.BitmapTask bitmaptask, Bitmap bitmap) {
    }
}
