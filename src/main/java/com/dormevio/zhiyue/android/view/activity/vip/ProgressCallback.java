/*
 * Shows and hides the header progress indicator of the user info screen, acting as the LoadingView
 * for its loads. The view is looked up by id on every call and switched between VISIBLE and GONE,
 * so a hidden indicator takes no layout space.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.LoadingView;

class ProgressCallback implements LoadingView {
    final OtherUserInfoActivity activity;

    ProgressCallback(OtherUserInfoActivity otherUserInfoActivity) {
        this.activity = otherUserInfoActivity;
    }

    @Override // com.dormevio.zhiyue.android.view.commen.LoadingView
    public void showLoading() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override // com.dormevio.zhiyue.android.view.commen.LoadingView
    public void hideLoading() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
    }
}
