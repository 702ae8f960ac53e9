/*
 * Click handler for a grab row's relaunch button, bound for status 5: it opens ApplyGrabActivity
 * with the row's article and request code 1. The adapter and the article are fixed when the row is
 * bound.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.grab.ApplyGrabActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GrabRelaunchClickListener implements View.OnClickListener {
    final GrabListAdapter adapter;
    final Article article;

    GrabRelaunchClickListener(GrabListAdapter adapter, Article article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The activity is looked up through adapter.fragment when the button is clicked, not
        // stored when the row is bound.
        ApplyGrabActivity.startWithArticle(adapter.fragment.getActivity(), article, 1);
        NBSActionInstrumentation.onClickEventExit();
    }
}
