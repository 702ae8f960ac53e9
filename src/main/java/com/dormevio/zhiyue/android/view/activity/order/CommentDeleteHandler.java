/*
 * Receives the result of a comment delete started from the action dialog; on success it removes
 * the comment from the presenter's adapter list, redraws the list and tells the presenter's change
 * listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.DeleteCommentTask;

class CommentDeleteHandler implements DeleteCommentTask.CommentDeleteCallback {
    final CommentItemClickHandler owner;
    final ArticleComment comment;

    CommentDeleteHandler(CommentItemClickHandler clickHandler, ArticleComment articleComment) {
        owner = clickHandler;
        comment = articleComment;
    }

    @Override
    public void handle(Exception e, ActionMessage actionMessage) {
        // Success needs both no exception and code 0; the short-circuit keeps actionMessage from
        // being read when the request threw.
        if (e == null && actionMessage.getCode() == 0) {
            ToastUtils.show(owner.activity, owner.activity.getString(R.string.comment_delete_success));
            // Removes the first entry equal to the comment this handler was built with.
            owner.owner.adapter.getMessages().remove(comment);
            owner.owner.adapter.notifyDataSetChanged();
            if (owner.owner.listener != null) {
                owner.owner.listener.notifyChanged();
            }
        } else {
            ToastUtils.show(owner.activity, owner.activity.getString(R.string.comment_delete_fail));
        }
    }

}
