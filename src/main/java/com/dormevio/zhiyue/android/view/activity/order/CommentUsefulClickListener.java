/*
 * Handles taps on a comment's useful control: while a request from the same holder is pending it
 * only shows a toast, otherwise it submits a useful vote and routes the reply to the holder's
 * CommentUsefulCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentUsefulClickListener implements View.OnClickListener {
    final CommentViewHolder holder;
    final ArticleComment comment;

    CommentUsefulClickListener(CommentViewHolder viewHolder, ArticleComment articleComment) {
        holder = viewHolder;
        comment = articleComment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // isSubmitting guards against repeated taps; UsefulAnimationListener clears it when the
        // success animation ends.
        if (holder.isSubmitting) {
            ToastUtils.show(holder.context, "正在提交中...");
        } else if (holder.liked) {
            // The second argument is 1 when holder.liked is true and 0 when it is false; the two
            // branches otherwise make the same call.
            new AccountInfoLoader(holder.zhiyueModel).submitUseful(comment.getId(),
                    1, holder.new CommentUsefulCallback());
        } else {
            new AccountInfoLoader(holder.zhiyueModel).submitUseful(comment.getId(),
                    0, holder.new CommentUsefulCallback());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
