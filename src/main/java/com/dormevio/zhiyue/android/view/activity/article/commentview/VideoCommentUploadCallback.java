/*
 * Posts a comment that carries an uploaded video, then updates the comment input. request reaches
 * the draft and model through owner.listener, posts with empty image tags plus the joined video
 * reference, and tracks the comment by videoId. onActionResult resets the send UI, does the
 * success-only steps and then reports to the action listener.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.view.View;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.task.ArticlePublishTask;

import org.apache.http.HttpException;

/**
 * Posts a comment for an uploaded video, then refreshes the input UI the same way
 * CommentDraftUploadCallback does.
 */
class VideoCommentUploadCallback implements ArticlePublishTask.ActionCallback {
	/**
	 * This is the only state: the draft, controller, videoId and videoPath are all read through it
	 * each time a method runs.
	 */
	final DraftUploadThread owner;
	
	VideoCommentUploadCallback(DraftUploadThread owner) {
		this.owner = owner;
	}
	
	/**
	 * For videoId "v1" and videoPath "/a.mp4", the last argument is "v1|/a.mp4"; a null part is
	 * joined as the text "null".
	 */
	@Override
	public ActionMessage request() throws HttpException, ApiException {
		// The image tags are empty. The last argument joins the thread's videoId and videoPath
		// with "|".
		ActionMessage actionMessage = owner.listener.controller.zhiyueModel.commentArticle(owner.listener.draft.getArticleId(), owner.listener.draft.getArticleItemId(), owner.listener.draft.getCommentId(), owner.listener.draft.getPostText(), false, "", owner.listener.draft.getCommentType(), owner.listener.draft.getAreaId(), owner.listener.draft.getEntry(), owner.listener.draft.getAtUserIds(), owner.listener.draft.getMsgType(), owner.videoId + "|" + owner.videoPath);
		// Tracking happens only after commentArticle returns, so a thrown HttpException or
		// ApiException skips it.
		owner.listener.controller.trackCommentEvent(owner.listener.draft, owner.videoId);
		return actionMessage;
	}
	
	@Override
	public void onActionResult(boolean success, ActionMessage message) {
		// Any exception in this UI update is logged rather than thrown.
		try {
			// This runs before the success check, so sending is re-enabled after a failure too.
			owner.listener.controller.commentView.setSendEnabled(true);
			if (owner.listener.controller.toastView != null) {
				owner.listener.controller.toastView.setVisibility(View.INVISIBLE);
			}
			owner.listener.controller.commentView.showSendResult(success,
					owner.listener.controller.replyHidden ? "补充内容" : "");

			if (success) {
				owner.listener.controller.imagePanel.setImageListShown(false);

				// The input is cleared only when the draft's commentId is "0".
				if (owner.listener.controller.commentView.inputController != null &&
						StringUtils.equals(owner.listener.controller.commentView.draft.commentId, "0")) {
					owner.listener.controller.commentView.inputController.setContent("");
				}

				// userId comes from the same field in both branches; only the sources of the
				// article and comment ids differ.
				if (owner.listener.controller.activity instanceof VipMessageCenterActivity) {
					owner.listener.controller.refreshReplyState(owner.listener.controller.commentView.userId, owner.listener.controller.commentView.getArticleId(), owner.listener.controller.commentView.getCommentId());
				} else {
					owner.listener.controller.refreshReplyState(owner.listener.controller.commentView.userId, owner.listener.controller.commentView.articleId, owner.listener.controller.commentView.commentItemId);
				}
				// A reward toast takes precedence; the plain success toast needs code 0.
				if (message.getReward() != null) {
					owner.listener.controller.showRewardToast(message.getReward());
				} else if (message.getCode() == 0) {
					ToastUtils.show(owner.listener.controller.activity, "上传成功");
				}
			}

			// This is reached after the UI steps, so an exception in any of them jumps to the
			// catch and the listener is not told.
			if (owner.listener.controller.actionListener != null) {
				owner.listener.controller.actionListener.onResult(message, success);
			}
		} catch (Exception e) {
			// The tag and text match those in CommentDraftUploadCallback, so the log lines do not
			// tell the two callbacks apart.
			Logger.e("CommentInputViewController", "DraftUploaderTask 2 onPostExecute error ", e);
		}
	}

}
