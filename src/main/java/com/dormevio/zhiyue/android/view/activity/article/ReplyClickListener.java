/*
 * Starts a reply to the article on tap by calling replyArticle between the click instrumentation's
 * enter and exit calls. It holds no state beyond the activity reference.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReplyClickListener implements View.OnClickListener {

    final ArticleQuestionAnswersActivity activity;

    ReplyClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        activity.replyArticle();
        NBSActionInstrumentation.onClickEventExit();
    }
}
