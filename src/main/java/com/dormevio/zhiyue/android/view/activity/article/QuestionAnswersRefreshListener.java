/*
 * Connects the pull-to-refresh gesture of a PullRefreshList to the activity, calling
 * refreshComments on every pull and keeping no state of its own.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.article.list.PullRefreshList;

class QuestionAnswersRefreshListener implements PullRefreshList.OnRefreshListener {

    final ArticleQuestionAnswersActivity activity;

    QuestionAnswersRefreshListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshComments();
    }
}
