/*
 * Aims the activity's comment input at a reply. It builds a CommentTarget from the values captured
 * in the constructor and installs it on the activity's controller, then sets a ReplyResultListener
 * that is built from this task.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.view.widget.CommentInputController;

class ShowReplyDialogTask implements Runnable{
	final CommentInputActivity activity;
	final String replyToName;
	final String content;
	final String articleId;
	final String itemId;
	final String parentCommentId;
	final boolean finishOnSuccess;
	
	/**
	 * Values are stored as given; an empty replyToName or parentCommentId is handled later, when
	 * run executes.
	 */
	ShowReplyDialogTask(CommentInputActivity activity, String replyToName, String content, String articleId, String itemId, String parentCommentId, boolean finishOnSuccess) {
		this.activity = activity;
		this.replyToName = replyToName;
		this.content = content;
		this.articleId = articleId;
		this.itemId = itemId;
		this.parentCommentId = parentCommentId;
		this.finishOnSuccess = finishOnSuccess;
	}
	
	/**
	 * appendToOriginal is read from the activity when run executes, not when the task is built.
	 */
	@Override
	public void run() {
		// The title is "回复:" plus the name when a name is given, else the content. An empty parent
		// id becomes "0".
		CommentInputController.CommentTarget commentTarget = CommentInputController.CommentTarget.create(
				TextUtils.isEmpty(replyToName) ? content : "回复:"
						+ replyToName,
				articleId, itemId,
				TextUtils.isEmpty(parentCommentId) ? "0"
						: parentCommentId,
				activity.appendToOriginal);
		// Without a controller, this task does nothing.
		if (activity.commentInputController != null) {
			activity.commentInputController
					.setCommentTarget(commentTarget);

			// The listener receives this task, so the captured ids and finishOnSuccess travel with
			// it.
			activity.commentInputController
					.setSendResultListener(new ReplyResultListener(this));
		}
	}
	
}
