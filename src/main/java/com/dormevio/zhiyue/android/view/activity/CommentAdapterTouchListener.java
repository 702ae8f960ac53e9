/*
 * Sets the comment screen's reply target from a tapped row: the id is stored in
 * CommentActivity.parentCommentId, which the send button reads, and the input is shown.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.activity.article.comments.CommentItemActions;
import com.dormevio.zhiyue.android.view.widget.CommentInputController;

/**
 * "Reply" on a comment row: the next comment answers that comment, the input shows "回复 name".
 */
class CommentAdapterTouchListener implements CommentItemActions.CommentActionListener {

	final CommentActivity activity;

	CommentAdapterTouchListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReply(String commentId, String userName) {
		CommentInputController input = activity.inputController;
		// With no input controller there is nowhere to show the reply, so the tap is ignored and
		// the target stays unchanged.
		if (input == null) {
			return;
		}
		// A null id falls back to "0", the article itself, the same value a successful send resets
		// to.
		activity.parentCommentId = commentId == null ? "0" : commentId;
		input.setCommentId(activity.parentCommentId);
		input.setReplyHint(userName == null ? "" : "回复 " + userName);
		input.setVisible(true);
	}
}
