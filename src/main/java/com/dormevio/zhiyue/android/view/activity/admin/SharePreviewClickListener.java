/*
 * Click handler that passes a fixed article to the preview activity's onShareClick, wrapped in
 * instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SharePreviewClickListener implements View.OnClickListener {
    final TougaoPreviewActivity activity;
    final Article article;

    SharePreviewClickListener(TougaoPreviewActivity activity, Article article) {
        this.activity = activity;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The article used is the one given at construction; it is not read from the activity at
        // click time.
        activity.onShareClick(article);
        NBSActionInstrumentation.onClickEventExit();
    }
}
