/*
 * Glide target that receives the transformed video cover from FeedCardHolder.loadImage and writes
 * it straight into that holder's single-image view.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class ImageTargetCallback extends SimpleTarget<Bitmap> {
    final FeedCardHolder host;

    ImageTargetCallback(FeedCardHolder host) {
        this.host = host;
    }

    @Override
    public void onResourceReady(Bitmap value, GlideAnimation<? super Bitmap> arg1) {
        host.singleImageView.setImageBitmap(value);
    }

}
