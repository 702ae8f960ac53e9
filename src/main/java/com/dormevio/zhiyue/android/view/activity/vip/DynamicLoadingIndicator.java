/*
 * Implements LoadingView by toggling the DynamicActivity's progressView: VISIBLE while loading and
 * GONE when done, so the hidden view takes no layout space.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.commen.LoadingView;

class DynamicLoadingIndicator implements LoadingView {

    private final DynamicActivity activity;

    DynamicLoadingIndicator(DynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showLoading() {
        activity.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        activity.progressView.setVisibility(View.GONE);
    }
}
