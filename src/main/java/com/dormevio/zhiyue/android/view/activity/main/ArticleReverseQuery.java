/*
 * Runs as an AsyncQueryTask whose query step asks the controller's model for its article-reverse
 * manager and calls grabMyArticleReverse on it.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ArticleReverseQuery extends AsyncQueryTask<Boolean> {

    ArticleReverseQuery(MainActivityController mainActivityController) {
        controller = mainActivityController;
    }

    @Override
    protected void query(AsyncQueryTask<Boolean>.QueryContext querycontext)
            throws Exception {
        controller.zhiyueModel.getMyArticleReverseManager().grabMyArticleReverse();
    }

    final MainActivityController controller;
}
