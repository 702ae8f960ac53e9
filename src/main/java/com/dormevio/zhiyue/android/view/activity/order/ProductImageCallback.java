/*
 * Bitmap callback that puts a loaded shop image into the holder's shopIcon, rounded when possible,
 * and then hides the icon's progress view.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.BitmapTask;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.BitmapTask.BitmapTaskCallback;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;

class ProductImageCallback extends BitmapTaskCallback {

    final OrderItemViewHolder adapter;

    ProductImageCallback(OrderItemViewHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBitmapLoaded(BitmapTask task, Bitmap bitmap) {
        // A null bitmap changes nothing, so the progress view stays visible.
        if (bitmap != null) {
            // If rounding returns a new bitmap, that copy is shown and the source is recycled
            // after it is set. If rounding returns null, the source itself is shown and is not
            // recycled.
            Bitmap bmp = BitmapUtils.createRoundBitmap(bitmap);
            if (bmp != null) {
                adapter.shopIcon.setImageBitmap(bmp);
                bitmap.recycle();
            } else {
                adapter.shopIcon.setImageBitmap(bitmap);
            }
            adapter.shopIconProgress.setVisibility(View.GONE);
        }
    }
}
