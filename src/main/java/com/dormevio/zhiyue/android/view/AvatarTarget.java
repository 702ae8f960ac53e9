/*
 * Shows a loaded avatar bitmap in the given RoundImageView by wrapping it in a BitmapDrawable
 * first.
 */
package com.dormevio.zhiyue.android.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.dormevio.zhiyue.android.view.widget.RoundImageView;

class AvatarTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final FlowLikeView flowLikeView;
    final RoundImageView imageView;

    AvatarTarget(FlowLikeView flowLikeView, RoundImageView imageView) {
        this.flowLikeView = flowLikeView;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
        BitmapDrawable drawable = new BitmapDrawable(resource);
        // The drawable is applied only on Jelly Bean (API 16) and later; on older levels the image
        // view is left as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setImageDrawable(drawable);
        }
    }
}
