/*
 * Runs saveMyArticleReverse on the model's reverse manager inside the task's query step. It leaves
 * the task context untouched, so no result value is set here.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SaveReverseTask extends AsyncQueryTask<Boolean> {

    final ArticleForumActivity activity;

    SaveReverseTask(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<Boolean>.QueryContext task) throws Exception {
        activity.zhiyueModel.getMyArticleReverseManager().saveMyArticleReverse();
    }
}
