package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The agree entry under the article agrees with it, as the footer's like button does.
 */
@NBSInstrumented
class ZanClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    ZanClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.onLikeClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
