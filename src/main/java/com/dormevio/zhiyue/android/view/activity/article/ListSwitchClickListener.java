/*
 * Loads comments on tap with loadComments(false, true), setting only the second flag. It differs
 * from the reload listener's false, false call in that one argument alone.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ListSwitchClickListener implements View.OnClickListener {

    final ArticleQuestionAnswersActivity activity;

    ListSwitchClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        activity.loadComments(false, true);
        NBSActionInstrumentation.onClickEventExit();
    }
}
