/*
 * Loads comments on tap with loadComments(false, false), the combination with neither flag set.
 * The load-more listener sets the first flag instead, and the switch listener the second.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ListReloadClickListener implements View.OnClickListener {

    final ArticleQuestionAnswersActivity activity;

    ListReloadClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        activity.loadComments(false, false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
