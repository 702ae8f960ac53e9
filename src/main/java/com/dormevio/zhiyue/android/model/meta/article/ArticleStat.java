package com.dormevio.zhiyue.android.model.meta.article;

/**
 * The article stat, as the server sends it.
 */
public class ArticleStat {
	private int agrees;
	private int commentCount;
	private int likeCount;
	private int shareCount;
	private String subscribe;

	public int getAgrees() {
		return agrees;
	}

	public void setAgrees(int agrees) {
		this.agrees = agrees;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public int getShareCount() {
		return shareCount;
	}

	public String getSubscribe() {
		return subscribe;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}
}
