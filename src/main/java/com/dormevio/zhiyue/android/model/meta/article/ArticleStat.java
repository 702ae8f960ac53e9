/*
 * Holds an article's counts. The constructors take likes as text and turn it into an int through
 * NumberUtils.parseInt, while views and subscribe stay as strings. Likes, shares, comments and
 * agrees have setters so they can change after creation; views and subscribe are fixed once built.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.utils.NumberUtils;

import java.io.Serializable;

/**
 * The counts of an article: views, likes, shares, comments and agrees, and whether it is
 * subscribed. The server sends views and likes as text.
 */
public class ArticleStat implements Serializable {
	private String views;
	private int likeCount;
	private int shareCount;
	private int commentCount;
	private String subscribe;
	/**
	 * Stays zero when the five-argument constructor is used.
	 */
	private int agrees;

	/**
	 * Leaves every count at zero and views and subscribe null.
	 */
	public ArticleStat() {
	}

	public ArticleStat(String views, String likes, int shares, int comments, String subscribe) {
		this.views = views;
		this.likeCount = NumberUtils.parseInt(likes);
		this.shareCount = shares;
		this.commentCount = comments;
		this.subscribe = subscribe;
	}

	public ArticleStat(String views, String likes, int shares, int comments, String subscribe, int agrees) {
		// Chains to the five-argument constructor so likes are parsed the same way, then adds
		// agrees.
		this(views, likes, shares, comments, subscribe);
		this.agrees = agrees;
	}

	public String getViews() {
		return views;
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

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public String getSubscribe() {
		return subscribe;
	}

	public int getAgrees() {
		return agrees;
	}

	public void setAgrees(int agrees) {
		this.agrees = agrees;
	}
}
