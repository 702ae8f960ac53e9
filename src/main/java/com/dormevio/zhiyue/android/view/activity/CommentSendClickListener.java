package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.task.LoginChecker;
import com.dormevio.zhiyue.android.view.widget.CommentInputController;

/**
 * Send button of the comment screen: once the user may comment (signed in and not blocked;
 * otherwise the login screen or a notice comes up) the comment is sent as a reply to
 * parentCommentId ("0" for the article itself).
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
		User user = ZhiyueApplication.getInstance().getModel().getUser();
		if (LoginChecker.needLogin(user, activity) || LoginChecker.promptLogin(user, activity)) {
			return;
		}
		input.setCommentId(activity.parentCommentId);
		input.sendComment(v, activity.parentCommentId);
	}
}
