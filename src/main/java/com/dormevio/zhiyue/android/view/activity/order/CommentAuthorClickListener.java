/*
 * Click listener bound to one comment row that opens the profile of the comment's creator, using
 * the context held by the row's view holder.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentAuthorClickListener implements View.OnClickListener {
    final CommentViewHolder holder;
    final ArticleComment comment;

    CommentAuthorClickListener(CommentViewHolder viewHolder, ArticleComment articleComment) {
        holder = viewHolder;
        comment = articleComment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Uses the holder's context rather than the view's, so the holder must keep a usable
        // context for as long as its row can be tapped.
        UserProfileNavigator.showUserProfile(holder.context, comment.getCreater(), false);
        NBSActionInstrumentation.onClickEventExit();
    }
}
