/*
 * On a contact click, records a resume-tracking event and submits the job contact with the
 * article's item, clip and creator ids.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

class ContactClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ContactClickListener(final ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackJobResume();
        // An article without a creator sends an empty user id.
        activity.submitZhipin(activity.article.getJobInfo().getContact(), activity.article.getItemId(), activity.article.getClipId(), activity.article.getCreator() != null ? activity.article.getCreator().getUserId() : "");
    }
}
