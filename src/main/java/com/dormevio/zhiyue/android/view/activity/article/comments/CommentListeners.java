package com.dormevio.zhiyue.android.view.activity.article.comments;

/**
 * What a comment list asks of the screen that shows it: a reply to a comment, and the comment input
 * to give way when a row is touched.
 */
public final class CommentListeners {

	public interface CommentActionListener {
		/**
		 * Reply to the comment; the summary names what is replied to (the commenter).
		 */
		void replyToComment(String commentId, String commentSummary);
	}

	public interface CommentReplyListener {
		/**
		 * A row was touched: the screen closes its input panel.
		 */
		void onInputFocus();
	}

	private CommentListeners() {
	}
}
