/*
 * Publishes a text-and-image comment draft in two steps. request uploads the draft's images and
 * then posts the comment. onActionResult then updates the shared controller's comment view, toasts
 * and listener with the outcome. The message from request is also kept in a field.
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

class CommentDraftUploadCallback implements ArticlePublishTask.ActionCallback {

	private ActionMessage actionMessage;
	private DraftImageUploader draftUploader;
	final ArticleCommentInputController controller;
	final TextImageCommentDraft draft;
	
	CommentDraftUploadCallback(ArticleCommentInputController controller, TextImageCommentDraft draft) {
		this.controller = controller;
		this.draft = draft;
		actionMessage = null;
	}

	@Override
	public ActionMessage request() throws HttpException, ApiException {
		// The uploader is created once and reused if request runs again.
		if (draftUploader == null) {
			draftUploader = new DraftImageUploader();
		}

		actionMessage = draftUploader.uploadImagesSeparated(controller.zhiyueModel,
				draft.getImages());
		// A non-null message from the image upload ends the request here, so the comment is posted
		// only when the upload returns null.
		if (actionMessage != null) {
			return actionMessage;
		}

		// The uploader's imageTags are sent with the comment text, so this call has to follow the
		// upload above.
		actionMessage = controller.zhiyueModel.commentArticle(
				draft.getArticleId(), draft.getArticleItemId(),
				draft.getCommentId(), draft.getPostText(), false,
				draftUploader.imageTags, draft.getCommentType(),
				draft.getAreaId(), draft.getEntry(), draft.getAtUserIds(), draft.getMsgType());
		controller.trackCommentImageEvent(draft, draftUploader.imageTags);
		return actionMessage;
	}

	@Override
	public void onActionResult(boolean success, ActionMessage message) {
		try {
			// Send is re-enabled on both success and failure so the user can try again.
			controller.commentView.setSendEnabled(true);
			if (controller.toastView != null) {
				controller.toastView.setVisibility(View.INVISIBLE);
			}
			controller.commentView.showSendResult(success,
					controller.replyHidden ? "补充内容" : "");

			if (success) {
				controller.imagePanel.setImageListShown(false);

				// Input is cleared only when the draft's commentId is "0"; a draft with commentId
				// "17" keeps its text.
				if (controller.commentView.inputController != null &&
						StringUtils.equals(controller.commentView.draft.commentId, "0")) {
					controller.commentView.inputController.setContent("");
				}

				if (controller.activity instanceof VipMessageCenterActivity) {
					controller.refreshReplyState(controller.commentView.userId,
							controller.commentView.getArticleId(),
							controller.commentView.getCommentId());
				} else {
					controller.refreshReplyState(
							controller.commentView.userId,
							controller.commentView.articleId,
							controller.commentView.commentItemId);
				}
				// A reward takes precedence, and the plain success toast shows only when there is
				// no reward and the code is 0.
				if (message.getReward() != null) {
					controller.showRewardToast(message.getReward());
				} else if (message.getCode() == 0) {
					ToastUtils.show(controller.activity, "上传成功");
				}
			}

			// The listener is told about failures as well as successes.
			if (controller.actionListener != null) {
				controller.actionListener.onResult(message, success);
			}
		} catch (Exception e) {
			// Errors while updating the UI are logged here instead of being thrown.
			Logger.e("CommentInputViewController",
					"DraftUploaderTask 2 onPostExecute error ", e);
		}
	}

}
