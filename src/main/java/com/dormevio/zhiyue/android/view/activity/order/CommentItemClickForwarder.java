/*
 * Forwards a tap on a header comment row to the header's OnCommentClickListener, passing the
 * tapped view and the comment the row was built for.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentItemClickForwarder implements View.OnClickListener {
    final ProductMessageHeader owner;
    final ArticleComment comment;

    CommentItemClickForwarder(ProductMessageHeader header, ArticleComment articleComment) {
        owner = header;
        comment = articleComment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The header's listener is read at click time, so setListener must have been called before
        // any header row is tapped.
        owner.listener.onCommentClick(v, comment);
        NBSActionInstrumentation.onClickEventExit();
    }
}
