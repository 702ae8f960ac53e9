/*
 * Holds a comment message's article id, comment id and display name, with a setter for each.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

/**
 * The comment message, as the server sends it.
 */
public class CommentMessage implements java.io.Serializable {
	/**
	 * The boxed Long ids are null when unset, and unboxing one into a long then throws
	 * NullPointerException.
	 */
	private Long articleId;
	private Long commentId;
	private String displayName;

	public void setArticleId(Long articleId) {
		this.articleId = articleId;
	}

	public void setCommentId(Long commentId) {
		this.commentId = commentId;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Long getArticleId() {
		return articleId;
	}

	public Long getCommentId() {
		return commentId;
	}

	public String getDisplayName() {
		return displayName;
	}
}
