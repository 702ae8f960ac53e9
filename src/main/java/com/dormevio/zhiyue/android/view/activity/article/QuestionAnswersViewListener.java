/*
 * When the page finishes loading, scrolls to the target comment only if the activity flagged a
 * pending scroll; ScrollToCommentRunnable clears that flag afterwards.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class QuestionAnswersViewListener implements ArticleActivityView.PageLoadListener {

    final ArticleQuestionAnswersActivity activity;

    QuestionAnswersViewListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        if (activity.pendingScrollToComment) {
            activity.scrollToComment();
        }
    }
}
