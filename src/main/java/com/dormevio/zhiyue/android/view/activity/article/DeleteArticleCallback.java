/*
 * Drives the article delete request from the more-actions dialog: it shows a progress bar while
 * the request runs, then finishes the activity on success or toasts the error.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionTask;

class DeleteArticleCallback implements ActionTask.ActionCallback {
    final ArticleForumActivity.MoreActionDialog holder;

    DeleteArticleCallback(ArticleForumActivity.MoreActionDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onBegin() {
        holder.forumActivity.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception ex, ActionMessage am) {
        holder.forumActivity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        // Success needs no exception, a non-null message and code 0; a nonzero code toasts the
        // server's message, and any other case toasts the exception.
        if (ex == null && am != null) {
            if (am.getCode() != 0) {
                ToastUtils.show(holder.forumActivity.getActivity(), am.getMessage());
            } else {
                // deleted is set before finish(), so it is already true while the activity closes.
                holder.forumActivity.deleted = true;
                ToastUtils.show(holder.forumActivity.getActivity(), "删除成功");
                holder.forumActivity.finish();
            }
        } else {
            ToastUtils.showError(holder.forumActivity.getActivity(), ex);
        }
    }

}
