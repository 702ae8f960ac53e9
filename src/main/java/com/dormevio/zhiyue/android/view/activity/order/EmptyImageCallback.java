/*
 * Bitmap callback for the customer review screen that takes no action when a load finishes.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.BitmapTask;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.BitmapTask.BitmapTaskCallback;

class EmptyImageCallback extends BitmapTaskCallback {

    final ProductCommentCustomerActivity activity;

    EmptyImageCallback(ProductCommentCustomerActivity activity) {
        this.activity = activity;
    }

    /**
     * Null and non-null bitmaps are both ignored, so no view changes here.
     */
    @Override
    public void onBitmapLoaded(BitmapTask task, Bitmap bitmap) {

    }

}
