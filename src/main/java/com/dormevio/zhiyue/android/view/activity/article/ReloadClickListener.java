/*
 * Handles a click on the reload button. While the article is still loading it only shows a notice.
 * Otherwise it hides the soft keyboard and asks the activity to reload the article.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReloadClickListener implements View.OnClickListener {
    final ArticleSecondHandActivity activity;

    ReloadClickListener(ArticleSecondHandActivity articleSecondHandActivity) {
        this.activity = articleSecondHandActivity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (this.activity.articleLoading) {
            this.activity.showNoticeText("正在获取文章请稍后");
        } else {
            // The keyboard is hidden before the reload, using the clicked view's own context.
            KeyboardUtils.hideSoftInput(v, v.getContext(), true);
            this.activity.reloadArticle();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
