/*
 * Runs once the user confirms in the dialog. It calls resetArticle for the article off the main
 * thread through AsyncQueryTask. The callback then shows a failure toast if an exception came
 * back, or a success toast followed by a reload of the controller's current tab.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * Confirmed: takes the article out of the favorites, then reloads the tab.
 */
class ArticleUnlikeListener implements CuttDialog.ClickListener {
    ArticleUnlikeListener(CorporateHomeController controller, Article article, Context context) {
        this.controller = controller;
        this.article = article;
        this.context = context;
    }

    final CorporateHomeController controller;
    final Article article;
    final Context context;

    @Override
    public void onClick(View view) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<Object>() {
            @Override
            public Object run() throws Exception {
                return controller.zhiyueModel.resetArticle(article);
            }
        }, new AsyncQueryTask.ActionCallback<Object>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, Object result, int count) {
                // On failure the tab is left untouched; only success reloads it.
                if (e != null) {
                    ToastUtils.showToast(context, "操作失败");
                    return;
                }
                ToastUtils.showToast(context, "已取消收藏");
                // This is the same call CorporateHomeActivity makes after an edit, so the list is
                // rebuilt after the change.
                controller.loadTabContent(true, true);
            }
        });
    }
}
