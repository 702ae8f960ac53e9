package com.dormevio.zhiyue.android.view.activity.article.comments;

/**
 * What a comment row reports to its screen: a reply asked for and a comment deleted.
 */
public final class CommentItemActions {

	public interface CommentActionListener {
		void onReply(String commentId, String userName);
	}

	public interface CommentItemListener {
		void onCommentDeleted();
	}

	private CommentItemActions() {
	}
}
