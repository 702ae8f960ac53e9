/*
 * Receives a loaded gallery bitmap. A null bitmap changes nothing and leaves the placeholder
 * showing; otherwise the placeholder is hidden and the bitmap is shown in the image view.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class BitmapLoadCallback extends BitmapRecycler.BitmapTask.BitmapTaskCallback {
    final ArticleGallaryActivity.ImageHolder holder;
    final View placeholder;
    final ImageView imageView;

    BitmapLoadCallback(ArticleGallaryActivity.ImageHolder holder, View placeholder, ImageView imageView) {
        this.holder = holder;
        this.placeholder = placeholder;
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(BitmapRecycler.BitmapTask task, Bitmap bitmap) {
        if (bitmap != null) {
            placeholder.setVisibility(View.GONE);
            imageView.setImageBitmap(bitmap);
            // When the activity's layoutMode is 2, the width is set to displayMetrics.heightPixels
            // and the height keeps the bitmap's aspect ratio. For example, a 400x300 bitmap with
            // heightPixels 1920 gives 1920 by 1440. The float cast stops integer division from
            // truncating 300/400 to 0.
            if (holder.activity.layoutMode == 2) {
                int widthScreen = holder.activity.displayMetrics.heightPixels;
                imageView.getLayoutParams().width = widthScreen;
                imageView.getLayoutParams().height = (int) (((float) bitmap.getHeight() / bitmap.getWidth()) * widthScreen);
            }
        }
    }
}
