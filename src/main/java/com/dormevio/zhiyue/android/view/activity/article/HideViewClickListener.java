/*
 * Click handler that dismisses the tip view on the question-answers screen by setting it to GONE.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HideViewClickListener implements View.OnClickListener {

        final ArticleQuestionAnswersActivity activity;

        HideViewClickListener(ArticleQuestionAnswersActivity activity) {
            this.activity = activity;
        }

        @Override
    public void onClick(View v) {
      NBSActionInstrumentation.onClickEventEnter(v,this);
            // GONE also frees the tip's layout space, so the views around it can move up.
            activity.tipView.setVisibility(View.GONE);
      NBSActionInstrumentation.onClickEventExit();
        }
    }
