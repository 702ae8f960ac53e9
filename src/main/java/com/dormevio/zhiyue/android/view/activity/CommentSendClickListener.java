package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommentInputController;

/**
 * Send button of the comment screen: once the user may comment (signed in, phone bound, not
 * blocked; otherwise the controller opens the login or bind screen) the comment is submitted as a
 * reply to parentCommentId ("0" for the article itself).
 */
class CommentSendClickListener implements View.OnClickListener {

	final CommentActivity activity;

	CommentSendClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommentInputController input = activity.inputController;
		if (input == null) {
			return;
		}
		if (!input.setCommentTarget(input.getCommentTarget())) {
			return;
		}
		input.setCommentId(activity.parentCommentId);
		input.submitComment();
	}
}
