/*
 * Click handler that starts answering on the question-answers screen. It readies the activity's
 * shared comment input and then calls the activity's answer method, inside instrumentation enter
 * and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AnswerClickListener implements View.OnClickListener {

    final ArticleQuestionAnswersActivity activity;

    AnswerClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      NBSActionInstrumentation.onClickEventEnter(v,this);
        // The input is prepared before answer() runs, so the answer flow starts from a ready input
        // view.
        activity.commentInput.prepareInput();
        activity.answer();
      NBSActionInstrumentation.onClickEventExit();
    }
}
