/*
 * Plain serializable holder with getters and setters and no checks, so each field keeps whatever
 * was last set: null for the strings and 0 for the count until set.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import java.io.Serializable;

/**
 * The topic (subject) an article belongs to, as the server sends it with the article.
 */
public class SubjectArticleInfo implements Serializable {
	private String subjectId;
	private String clipId;
	private String title;
	private String typeIconId;
	/**
	 * An int, so it reads 0 when the server gives no count rather than null.
	 */
	private int actionCount;

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public String getClipId() {
		return clipId;
	}

	public void setClipId(String clipId) {
		this.clipId = clipId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTypeIconId() {
		return typeIconId;
	}

	public void setTypeIconId(String typeIconId) {
		this.typeIconId = typeIconId;
	}

	public int getActionCount() {
		return actionCount;
	}

	public void setActionCount(int actionCount) {
		this.actionCount = actionCount;
	}
}
