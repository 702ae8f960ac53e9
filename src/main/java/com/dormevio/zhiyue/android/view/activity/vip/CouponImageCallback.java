/*
 * Hides the coupon progress bar inside the given root view once a bitmap task reports that its
 * image has loaded.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.navigation.clip.config.ClipSpinnerAdapter;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.BitmapTask;

class CouponImageCallback extends BitmapTask.BitmapTaskCallback {
    final ClipSpinnerAdapter adapter;
    final View rootView;

    CouponImageCallback(ClipSpinnerAdapter clipSpinnerAdapter, View view) {
        this.adapter = clipSpinnerAdapter;
        this.rootView = view;
    }

    @Override
    public void onBitmapLoaded(BitmapTask bitmapTask, Bitmap bitmap) {
        // GONE removes the bar from layout entirely. The loaded bitmap is not used here.
        this.rootView.findViewById(R.id.coupon_progress_bar).setVisibility(View.GONE);
    }
}
