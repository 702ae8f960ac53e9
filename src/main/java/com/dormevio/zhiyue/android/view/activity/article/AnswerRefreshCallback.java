/*
 * Retry handler for the load-failed view: it asks the activity to reload comments, then makes that
 * view visible with its second flag set to true.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

class AnswerRefreshCallback implements LoadFailedView.RetryListener {

    final ArticleQuestionAnswersActivity activity;

    AnswerRefreshCallback(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.reloadComments();
        activity.loadFailedView.setState(View.VISIBLE, true);
    }
}
