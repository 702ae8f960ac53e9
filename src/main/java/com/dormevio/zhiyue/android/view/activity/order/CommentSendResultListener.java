/*
 * Updates the order comments screen after a comment is sent. On success it appends the returned
 * comment, stamped with the locally signed-in user, to the activity's adapter. If the reply has no
 * comment body, it refreshes the adapter instead. It then marks the activity as commented, raises
 * its comment count and shows a centred notice. The input's image list is hidden whatever the
 * outcome.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.Gravity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.widget.CommentInputController;

class CommentSendResultListener implements CommentInputController.SendResultListener {

    final OrderCommentsActivity activity;

    CommentSendResultListener(OrderCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendResult(ActionMessage message, boolean success) {
        if (success) {
            CommentBvo commentBvo = message.getCommentBvo();
            if (commentBvo != null) {
                ArticleComment comment = ArticleBuilder.transform(commentBvo);
                if (comment != null) {
                    // The user comes from the application model, not from the server reply.
                    comment.setUser(new UserInfo(ZhiyueApplication
                            .getInstance().getModel().getUser()));
                }
                activity.adapter.addComment(comment);
            } else {
                activity.adapter.refresh();
            }
            activity.commented = true;
            // The count rises by one on each successful send, in both the append branch and the
            // refresh branch.
            activity.commentCount++;
            activity.noticeWithGravity(
                    R.string.forum_comment_post_success, Gravity.CENTER, 0, 0);
        }
        // This also runs on failure, so the image list closes even when the send did not succeed.
        activity.commentInput.setImageListShown(false);
    }


}
