/*
 * Receives a bitmap loaded by Glide and shows it in the activity's box view, sizing the view from
 * the bitmap's own pixel dimensions. A null bitmap, or one with a zero width or height, is
 * ignored, so the box keeps its earlier image and visibility.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

class ArticleImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    final ArticleForumActivity activity;

    ArticleImageTarget(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.box.getLayoutParams();
        // Half of each pixel dimension is read as dp and converted back to pixels, so a 200x100
        // bitmap asks for 100x50 dp; an odd 201 px width halves to 100 by integer division.
        params.width = DisplayUtils.dpToPx(activity, width / 2);
        params.height = DisplayUtils.dpToPx(activity, height / 2);

        activity.box.setImageBitmap(bitmap);
        activity.box.setVisibility(View.VISIBLE);
    }
}
