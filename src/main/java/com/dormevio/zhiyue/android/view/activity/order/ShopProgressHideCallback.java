/*
 * Bitmap callback for the shop review screen that hides the progress_bar found inside the given
 * view when a bitmap has loaded.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.BitmapTask;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.BitmapTask.BitmapTaskCallback;

class ShopProgressHideCallback extends BitmapTaskCallback {

    final ProductCommentShopActivity activity;
    final View view;

    ShopProgressHideCallback(ProductCommentShopActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onBitmapLoaded(BitmapTask task, Bitmap bitmap) {
        // Only a non-null bitmap hides the bar; after a failed load the progress bar stays
        // visible.
        if (bitmap != null)
            view.findViewById(R.id.progress_bar)
                    .setVisibility(View.GONE);

    }

}
