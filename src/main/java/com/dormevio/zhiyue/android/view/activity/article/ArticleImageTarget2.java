/*
 * Receives a bitmap loaded by Glide and shows it in the activity's banner image view. The view's
 * layout size is derived from the bitmap's own dimensions before the image is set and the banner
 * is made visible.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

class ArticleImageTarget2 extends SimpleTarget<Bitmap> {
    final ArticleQuestionAnswersActivity activity;

    ArticleImageTarget2(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        if (bitmap == null)
            return;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A zero width or height gives nothing to size from, so such bitmaps are ignored and the
        // banner keeps its current visibility.
        if (w == 0 || h == 0) {
            return;
        }
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) activity.bannerImageView.getLayoutParams();
        // Half of each pixel dimension is passed through dp2px; w / 2 is integer division, so a
        // 401-pixel width yields 200 before the conversion.
        ll.width = DisplayUtils.dp2px(activity, w / 2);
        ll.height = DisplayUtils.dp2px(activity, h / 2);
        activity.bannerImageView.setImageBitmap(bitmap);
        activity.bannerImageView.setVisibility(View.VISIBLE);
    }
}
