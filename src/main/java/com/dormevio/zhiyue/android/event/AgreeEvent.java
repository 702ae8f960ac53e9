/*
 * Carries a change to an article's or item's agrees and comments, either as two "added" flags or
 * as new counts, depending on which constructor built it.
 */
package com.dormevio.zhiyue.android.event;

/**
 * Event posted for agree.
 */
public class AgreeEvent {
	private int agrees;
	private String articleId;
	private int comments;
	private String itemId;
	private boolean agreeAdded;
	private boolean commentAdded;

	/**
	 * The counts stay 0 in this form, so reading counts from a flag-built event gives 0, not -1.
	 */
	public AgreeEvent(String articleId, String itemId, boolean agreeAdded, boolean commentAdded) {
		this.articleId = articleId;
		this.itemId = itemId;
		this.agreeAdded = agreeAdded;
		this.commentAdded = commentAdded;
	}

	/**
	 * A count of -1 means unchanged.
	 */
	public AgreeEvent(String articleId, String itemId, int agrees, int comments) {
		this.articleId = articleId;
		this.itemId = itemId;
		// agreeAdded and commentAdded stay false when counts are given.
		this.agrees = agrees;
		this.comments = comments;
	}
	public int getAgrees() {
		return agrees;
	}

	public String getArticleId() {
		return articleId;
	}

	public int getComments() {
		return comments;
	}

	public String getItemId() {
		return itemId;
	}

	public boolean isAgreeAdded() {
		return agreeAdded;
	}

	public boolean isCommentAdded() {
		return commentAdded;
	}
}
