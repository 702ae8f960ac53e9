package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.BitmapTask;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.BitmapTask.BitmapTaskCallback;

/**
 * Bitmap callback for one review thumbnail slot. It hides that slot's progress_bar once the slot's
 * bitmap has loaded.
 */
class ReviewImageLoadCallback extends BitmapTaskCallback {

    final ProductReviewViewHolder holder;
    final View view;

    ReviewImageLoadCallback(ProductReviewViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onBitmapLoaded(BitmapTask task, Bitmap bitmap) {
        // Only a non-null bitmap hides the bar, so a slot whose load fails keeps its progress bar
        // showing.
        if (bitmap != null)
            view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

}
