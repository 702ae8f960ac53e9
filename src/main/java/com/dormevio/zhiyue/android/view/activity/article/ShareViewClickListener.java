/*
 * A click on the share entry under the article calls the forum activity's onShareClick2, between
 * the instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The share entry under the article shares it.
 */
@NBSInstrumented
class ShareViewClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ShareViewClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onShareClick2();
        NBSActionInstrumentation.onClickEventExit();
    }
}
