package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.activity.article.comments.CommentItemActions;

/**
 * A comment deleted from the list: the count drops and the caller is told on finish.
 */
class CommentScrollListener implements CommentItemActions.CommentItemListener {

	final CommentActivity activity;

	CommentScrollListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCommentDeleted() {
		if (activity.commentCount > 0) {
			activity.commentCount--;
		}
		activity.commentChanged = true;
	}
}
