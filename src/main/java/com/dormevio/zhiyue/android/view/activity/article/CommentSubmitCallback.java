/*
 * Handles the server reply to a submitted answer or comment on the question-answers screen. For a
 * finishing submit it bumps the comment count, may show a reward dialog, and places the new entry
 * in the list. It then always clears the busy state, resets the input, shows the server message
 * and hides loading.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputController;
import com.dormevio.zhiyue.android.view.widget.HelpAnswerSuccessDialogFragment;

class CommentSubmitCallback implements CommentInputController.ActionListener {

    final ArticleQuestionAnswersActivity activity;

    CommentSubmitCallback(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ActionMessage result, boolean quit) {
        // Set on every reply, whether or not quit is true.
        activity.commented = true;
        // Count, reward and list updates run only when quit is true.
        if (quit) {// 发送评论+1
            if (activity.articleStat != null) {
                // The count is read from activity.articleStat and written to the card's article
                // stat; for example, 4 becomes 5. cardMetaAtom and its article must be non-null
                // here.
                int newCmtCnt = activity.articleStat.getCommentCount() + 1;
                activity.cardMetaAtom.getArticle().getStat().setCommentCount(newCmtCnt);
            }
            // A reward dialog appears only for reward type 1, labelled "+" and the number; for
            // example, a reward of 5 shows "+5".
            if (result.getReward() != null
                    && result.getReward().getType() == 1) {
                HelpAnswerSuccessDialogFragment.newInstance(
                        "+" + result.getReward().getNum()).show(
                        activity.getSupportFragmentManager(),
                        "HelpAnswerSuccessDialogFragment");
            }

            ArticleComment articleComment = null;
            CommentBvo commentBvo = result.getCommentBvo();
            // A blank parent id marks a top-level comment, which is converted and given the
            // current user.
            if (commentBvo != null
                    && StringUtils.isBlank(commentBvo.getParentCommentId())) {
                articleComment = ArticleBuilder.transform(commentBvo);
                articleComment.setUser(new UserInfo(activity.currentUser));
            }
            // A reply needs a non-blank parent id other than "0". A parent id of "0" leaves
            // articleComment null and goes to the final branch.
            if (commentBvo != null
                    && StringUtils.isNotBlank(commentBvo.getParentCommentId())
                    && !StringUtils.equals("0",
                    commentBvo.getParentCommentId())) {
                activity.commentList.addReply(commentBvo);
            } else if (articleComment != null && activity.reverseMode) {
                activity.commentList.addComment(articleComment);
            } else {
                // Otherwise, reverse mode reloads all comments, while normal order refreshes the
                // list.
                if (activity.reverseMode) {
                    activity.reloadComments();
                } else {
                    activity.commentList.refresh();
                }
            }
        }

        // These steps run for every reply, so result must be non-null, because its message is read
        // below.
        activity.commentInputController.submitState.setBusy(false);
        activity.commentInput.resetInput();
        ToastUtils.showToastText(activity.getActivity(), result.getMessage());

        activity.showLoading(false);
    }
}
