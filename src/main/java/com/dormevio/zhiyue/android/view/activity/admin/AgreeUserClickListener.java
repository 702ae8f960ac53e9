package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;

/**
 * Opens the list of everyone who agreed with the previewed article.
 */
class AgreeUserClickListener implements View.OnClickListener {
    final TougaoPreviewActivity activity;

    AgreeUserClickListener(TougaoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArticleAgreeUsersActivity.start(activity.getActivity(), activity.articleId, 0);
    }
}
