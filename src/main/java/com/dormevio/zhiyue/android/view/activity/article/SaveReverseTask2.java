/*
 * Background task that saves the user's per-article comment-order choices through the reverse
 * manager.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SaveReverseTask2 extends AsyncQueryTask<Boolean> {
        final ArticleQuestionAnswersActivity activity;

        SaveReverseTask2(ArticleQuestionAnswersActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void query(AsyncQueryTask<Boolean>.TaskHandle handle) throws Exception {
            // Runs in the task's query step and returns nothing; exceptions go to AsyncQueryTask.
            activity.zhiyueModel.getMyArticleReverseManager().saveMyArticleReverse();
        }
    }
