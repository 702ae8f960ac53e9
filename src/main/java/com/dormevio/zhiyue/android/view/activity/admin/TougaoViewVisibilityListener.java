/*
 * Keyboard listener for the image grid picker. It removes the activity's nameView when asked to
 * hide views and shows it again when asked to show them.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.ImageGridPicker;

class TougaoViewVisibilityListener implements ImageGridPicker.KeyboardListener {
    final BaseTougaoActivity activity;

    TougaoViewVisibilityListener(BaseTougaoActivity outer) {
        this.activity = outer;
    }

    @Override
    public void hideView() {
        // GONE also frees the view's layout space, not just its pixels.
        activity.nameView.setVisibility(View.GONE);
    }

    @Override
    public void showView() {
        activity.nameView.setVisibility(View.VISIBLE);
    }
}
