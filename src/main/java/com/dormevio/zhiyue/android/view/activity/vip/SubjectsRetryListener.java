package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.article.LoadFailedView;

/**
 * Loading the user's subjects failed: a retry loads the first page again.
 */
class SubjectsRetryListener implements LoadFailedView.RetryListener {
    final OtherProfileSubjectsActivity activity;

    SubjectsRetryListener(OtherProfileSubjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadSubjects(activity.userId, "subject", true, true);
    }
}
