/*
 * Animation listener that, once an animation finishes, swaps the arrow image to the downward
 * product icon; the start and repeat callbacks do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;

class ArrowDownAnimationListener implements Animation.AnimationListener {
    final ShopProductListActivity activity;
    final View arrowView;

    ArrowDownAnimationListener(ShopProductListActivity shopProductListActivity, View view) {
        this.activity = shopProductListActivity;
        this.arrowView = view;
    }

    /**
     * Runs only after the animation ends, so the icon changes once the movement is done; arrowView
     * must be an ImageView or the cast throws.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        ((ImageView) arrowView).setImageResource(R.drawable.ico_down_product);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
