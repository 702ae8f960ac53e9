/*
 * Applies the result of a job open or close request. On success it stores the new status in the
 * article's job info and swaps the icon, its selected state and its label. Otherwise it toasts a
 * message.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class JobStatusCallback implements AsyncQueryTask.ActionCallback {
    final ArticleForumActivity.MoreActionDialog holder;
    final int status;
    final ImageView imageView;
    final TextView textView;

    JobStatusCallback(ArticleForumActivity.MoreActionDialog holder, int status, ImageView imageView, TextView textView) {
        this.holder = holder;
        this.status = status;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Nothing is shown while the request runs.
     */
    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception ex, Object result, int total) {
        if (ex == null && result != null) {
            CommonResponseWrapper responseWrapper = (CommonResponseWrapper) result;
            // A result of 0 marks success in the wrapper; the status is written to the article
            // before the views change.
            if (responseWrapper.getResult() == 0) {
                holder.forumActivity.article.getJobInfo().setStatus(status);
                // Status 0 leaves the icon unselected and labels the control with close_job; any
                // other status, such as 1, selects it and shows open_job.
                if (status == 0) {
                    imageView.setSelected(false);
                    imageView.setImageResource(R.drawable.forum_more_job_close);
                    textView.setText(holder.forumActivity.getString(R.string.close_job));
                    ToastUtils.show(holder.forumActivity.getActivity(), "您要招聘的职位已打开");
                } else {
                    imageView.setSelected(true);
                    imageView.setImageResource(R.drawable.forum_more_job_open);
                    textView.setText(holder.forumActivity.getString(R.string.open_job));
                    ToastUtils.show(holder.forumActivity.getActivity(), "操作成功");
                }
            } else {
                // A failure falls back to the server's message, or to a fixed failure toast when
                // that message is empty.
                if (StringUtils.isNotEmpty(responseWrapper.getMessage()))
                    ToastUtils.show(holder.forumActivity.getActivity(), responseWrapper.getMessage());
                else
                    ToastUtils.show(holder.forumActivity.getActivity(), "操作失败");
            }
        } else {
            // An exception or a null result gets the same fixed failure toast.
            ToastUtils.show(holder.forumActivity.getActivity(), "操作失败");
        }
    }
}
