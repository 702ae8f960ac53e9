/*
 * Sends a job application of type 2 for the article's job.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

class JobApplyClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    JobApplyClickListener(final ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Disabled to stop repeat taps. JobApplyResultHandler sets it enabled again.
        activity.jobApplyLayout.setEnabled(false);
        activity.jobApply(activity.article.getJobInfo().getJobId(),2);
    }
}
