/*
 * Reacts to an image on the detail screen finishing loading by hiding the image progress bar and
 * sizing the view's height from the given width. A null bitmap leaves the progress bar and the
 * layout as they were.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class ImageLoadCallback extends BitmapRecycler.BitmapTask.BitmapTaskCallback {
    final ImageView imageView;
    final int width;
    final SpDetailActivity activity;

    ImageLoadCallback(SpDetailActivity activity, ImageView imageView, int width) {
        super();
        this.activity = activity;
        this.imageView = imageView;
        this.width = width;
    }

    @Override
    public void onBitmapLoaded(BitmapRecycler.BitmapTask bitmapTask, Bitmap bitmap) {
        if (bitmap != null) {
            ((ProgressBar) activity.findViewById(R.id.progress_bar_image_sp)).setVisibility(View.GONE);
            // The 360/640 factor keeps the height in step with the width using integer math. For
            // example, width 1080 gives 1080 * 360 / 640 = 607, since 607.5 is truncated.
            imageView.getLayoutParams().height = width * 360 / 640;
        }

    }
}
