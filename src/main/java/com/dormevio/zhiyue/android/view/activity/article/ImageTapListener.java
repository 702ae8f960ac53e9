/*
 * Forwards a single tap on a gallery image to the activity's gotoImgOnClick, passing the image
 * view captured when this listener was built.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.widget.ImageView;

import com.dormevio.zhiyue.android.view.widget.imagezoom.ImageViewTouch;

class ImageTapListener implements ImageViewTouch.SingleTapListener {
    final ArticleGallaryActivity.ImageHolder holder;
    final ImageView imageView;

    ImageTapListener(ArticleGallaryActivity.ImageHolder holder, ImageView imageView) {
        this.holder = holder;
        this.imageView = imageView;
    }

    @Override
    public void onSingleTap() {
        holder.activity.gotoImgOnClick(imageView);
    }
}
