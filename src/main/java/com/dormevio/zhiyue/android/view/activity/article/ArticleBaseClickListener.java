/*
 * Forwards a tap on a comment-area view to the comments screen. Each click calls openCommentsView
 * on the outer object reached through the held comment holder. That call sits between the click
 * instrumentation's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleBaseClickListener implements View.OnClickListener {
    final ArticleActivityBase.CommentHolder parentHolder;
    final ArticleActivityBase base;

    ArticleBaseClickListener(ArticleActivityBase.CommentHolder parentHolder,ArticleActivityBase base){
        this.parentHolder = parentHolder;
        this.base = base;
    }
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        parentHolder.outer.openCommentsView();
        NBSActionInstrumentation.onClickEventExit();
    }
}
