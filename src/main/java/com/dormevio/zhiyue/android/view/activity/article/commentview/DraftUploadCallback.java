/*
 * Finishes back-callback comment uploads started by ArticleCommentInputController.sendComment.
 * ArticlePublishTask calls request to upload the images and post the comment, then calls onResult
 * to update the controller's shared state: the in-flight counter, the input view, the toast view
 * and the image panel. The draft is captured at construction, so later edits to the input do not
 * change what is posted.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.view.View;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.service.draft.DraftImageUploader;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

import org.apache.http.HttpException;

class DraftUploadCallback implements ArticlePublishTask.ActionCallback {
    final ArticleCommentInputController controller;
    final TextImageCommentDraft draft;

    DraftUploadCallback(ArticleCommentInputController controller, TextImageCommentDraft draft) {
        this.controller = controller;
        this.draft = draft;
    }

    @Override
    public void onResult(boolean ok, ActionMessage result) {
        try {
            // Decremented first, on both success and failure, which pairs with the increment in
            // sendComment. If anything later in this block throws, the exception is caught and
            // logged and actionListener is not notified.
            --controller.uploadingCount;
            ((CommentInputView2) controller.commentView).setInputEnabled(true);

            if (controller.toastView != null) {
                controller.toastView.setVisibility(View.INVISIBLE);
            }
            ((CommentInputView2) controller.commentView).setSendResult(ok, controller.replyHidden ? "补充内容"
                    : "");

            // 提交成功，清除所有输入状态
            if (ok) {
                controller.imagePanel.resetImages(false);

                // Clears the reply tip only for a top-level comment, where the view's replyMeta
                // commentId is "0".
                if (((CommentInputView2) controller.commentView).replyTipView != null
                        && StringUtils.equals(((CommentInputView2) controller.commentView).replyMeta.commentId, "0")) {
                    ((CommentInputView2) controller.commentView).replyTipView.setReplyText("");
                }

                // VipMessageCenterActivity reads the ids through the view's getters; other
                // activities use the raw fields, such as commentTargetId set by setReplyToId.
                if (controller.activity instanceof VipMessageCenterActivity) {
                    controller.refreshReplyState(controller.commentView.replyToUserName, controller.commentView.getArticleId(),
                            controller.commentView.getCommentId());
                } else {
                    controller.refreshReplyState(controller.commentView.replyToUserName, controller.commentView.articleId,
                            controller.commentView.commentTargetId);
                }

                // A reward toast needs both a message and a reward object. Otherwise code 0 shows
                // a plain success toast, and any other code shows nothing here.
                if (result.getMessage() != null && result.getReward() != null)
                    controller.showRewardToast(result.getReward());
                else if (result.getCode() == 0)
                    ToastUtils.showToast(controller.activity, "上传成功");

            }

            if (controller.actionListener != null) {
                controller.actionListener.onResult(result, ok);
            }
        } catch (Exception e) {
            Logger.e("CommentInputViewController", "DraftUploaderTask 1 onPostExecute error ", e);
        }
    }

    @Override
    public ActionMessage request() throws HttpException, ApiException {
        // Images are uploaded first, and a non-null message from the uploader is returned as the
        // result with no comment posted. Otherwise a visible grab view sends commentGrab for the
        // article. The normal path posts the comment with the uploader's imageTags, which are
        // filled only by the upload step above.
        DraftImageUploader uploader = new DraftImageUploader();
        ActionMessage msg = uploader.uploadImagesSeparated(controller.zhiyueModel, draft.getImages());
        return msg != null ? msg : ((CommentInputView2) controller.commentView).grabView != null
                && ((CommentInputView2) controller.commentView).grabView.getVisibility() == View.VISIBLE ? controller.zhiyueModel
                .commentGrab(draft.getArticleId()) : controller.zhiyueModel.commentArticle(draft.getArticleId(),
                draft.getArticleItemId(), draft.getCommentId(), draft.getPostText(), false,
                uploader.imageTags, draft.getCommentType(), controller.getAreaId(), draft.getEntry(),
                draft.getAtUserIds(), draft.getMsgType());
    }

}
