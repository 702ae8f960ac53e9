/*
 * Clears the reply target on tap. The activity's reply comment id and reply user name both become
 * empty strings, and updateReplyHint then refreshes the input hint from these cleared values.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearReplyClickListener implements View.OnClickListener {

    final ArticleQuestionAnswersActivity activity;

    ClearReplyClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        activity.replyCommentId = "";
        activity.replyUserName = "";
        activity.updateReplyHint();
        NBSActionInstrumentation.onClickEventExit();
    }
}
