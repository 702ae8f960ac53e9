/*
 * Retry handler for a load-failure view. Each retry calls the activity's loadUserInfo again, so a
 * failed profile load can be repeated without leaving the screen.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.article.LoadFailedView;

class BackCallback implements LoadFailedView.RetryListener {
    final OtherUserInfoActivity activity;

    BackCallback(OtherUserInfoActivity otherUserInfoActivity) {
        this.activity = otherUserInfoActivity;
    }

    @Override // com.dormevio.zhiyue.android.view.activity.article.LoadFailedView.RetryListener
    public void onRetry() {
        this.activity.loadUserInfo();
    }
}
