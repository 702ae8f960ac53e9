package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Result of sending a comment: on success the count grows, the list reloads and the next comment
 * goes to the article again; the server's message is shown either way.
 */
class CommentSendResultListener implements com.dormevio.zhiyue.android.view.widget.CommentInputController.SendResultListener {

	final CommentActivity activity;

	CommentSendResultListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSendResult(ActionMessage message, boolean success) {
		if (activity.isFinishing()) {
			return;
		}
		String text = message == null ? null : message.getMessage();
		if (success) {
			activity.commentCount++;
			activity.commentChanged = true;
			activity.parentCommentId = "0";
			if (activity.inputController != null) {
				activity.inputController.setCommentId("0");
				activity.inputController.setReplyHint("");
			}
			if (activity.commentAdapter != null) {
				activity.commentAdapter.refresh();
			}
			activity.showToast(StringUtils.isNotBlank(text) ? text : "评论成功");
		} else {
			activity.showToast(StringUtils.isNotBlank(text) ? text : "评论失败");
		}
	}
}
