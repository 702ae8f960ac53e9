/*
 * Click handler for the author's add-to entry. It marks the comment view so the next comment is
 * appended to the original article, then opens the comment bar.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The author's add-to entry: the next comment is added to the article itself.
 */
@NBSInstrumented
class AddToClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    AddToClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler body for the instrumentation agent. The
        // exit call runs only if neither step in between throws.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.commentView.setAppendToOriginal(true);
        activity.setCommentBarVisible(true);
        NBSActionInstrumentation.onClickEventExit();
    }
}
