/*
 * Loads comments on tap with loadComments(true, false). This is the only one of the three list
 * click listeners that sets the first flag; reload passes false, false and switch passes false,
 * true.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ListLoadMoreClickListener implements View.OnClickListener {

    final ArticleQuestionAnswersActivity activity;

    ListLoadMoreClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        activity.loadComments(true, false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
