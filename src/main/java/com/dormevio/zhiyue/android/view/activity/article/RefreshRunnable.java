/*
 * Runnable that, when run, asks the activity's comment list to load page 2.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class RefreshRunnable implements Runnable {
    final ArticleQuestionAnswersActivity activity;

    RefreshRunnable(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.commentList.loadPage(2);
    }
}
