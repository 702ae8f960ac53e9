package com.dormevio.zhiyue.android.view.activity.article.comments;

/**
 * The listeners of a comment row, under the names the article screen uses; they are the ones of
 * CommentItemActions, so either may be handed to the comment lists.
 */
public final class CommentViewHolder {

	public interface CommentActionListener extends CommentItemActions.CommentActionListener {
	}

	public interface CommentItemListener extends CommentItemActions.CommentItemListener {
	}

	private CommentViewHolder() {
	}
}
