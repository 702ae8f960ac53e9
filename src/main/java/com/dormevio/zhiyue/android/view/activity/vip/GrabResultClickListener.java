/*
 * Click handler for a grab row's result button, bound for statuses 4 and 9, that hands the row's
 * article to the fragment's showResult, reached through the adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GrabResultClickListener implements View.OnClickListener {
    final GrabListAdapter adapter;
    final Article article;

    GrabResultClickListener(GrabListAdapter adapter, Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The article is captured when the listener is attached, so the result shown is for the
        // item the row held then.
        adapter.fragment.showResult(article);
        NBSActionInstrumentation.onClickEventExit();
    }
}
