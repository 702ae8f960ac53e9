package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;



/**
 * The retry button of the load-failed view reloads the comments.
 */
class LoadFailedRetryListener implements LoadFailedView.RetryListener {
    final ArticleForumActivity activity;

    LoadFailedRetryListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadComments();
        activity.loadFailedView.setState(View.VISIBLE, true);
    }
}
