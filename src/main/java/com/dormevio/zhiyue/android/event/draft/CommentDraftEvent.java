/*
 * Keeps a comment draft's text together with the user, type, article and comment id that identify
 * it, plus the save time and any mentioned users. It can be built empty and filled through
 * setters, or built in one step by either full constructor.
 */
package com.dormevio.zhiyue.android.event.draft;

import com.dormevio.zhiyue.android.model.meta.article.AtUser;

import java.util.List;

/**
 * An unsent comment, kept per user, type, article and comment target so the input can be filled
 * again; also posted while a reply is being written.
 */
public class CommentDraftEvent {
	private String userId;
	private String type;
	private String articleId;
	private String commentId;
	private String content;
	private String saveTime;
	private List<AtUser> atUsers;

	/**
	 * Leaves every field null, so a caller has to fill the draft through the setters.
	 */
	public CommentDraftEvent() {
	}

	public CommentDraftEvent(String userId, String type, String articleId, String commentId, String content,
			String saveTime) {
		this.userId = userId;
		this.type = type;
		this.articleId = articleId;
		this.commentId = commentId;
		this.content = content;
		this.saveTime = saveTime;
	}

	/**
	 * Runs the six-argument constructor first and then adds the mentioned users; the six-argument
	 * form leaves atUsers null.
	 */
	public CommentDraftEvent(String userId, String type, String articleId, String commentId, String content,
			String saveTime, List<AtUser> atUsers) {
		this(userId, type, articleId, commentId, content, saveTime);
		this.atUsers = atUsers;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(String saveTime) {
		this.saveTime = saveTime;
	}

	/**
	 * Returns null when the draft was built without mentioned users and setAtUsers was never
	 * called.
	 */
	public List<AtUser> getAtUsers() {
		return atUsers;
	}

	/**
	 * Keeps the given list itself, so later changes the caller makes to that list show up in this
	 * draft.
	 */
	public void setAtUsers(List<AtUser> atUsers) {
		this.atUsers = atUsers;
	}
}
