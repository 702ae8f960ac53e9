/*
 * Serializable bean with plain accessors and no logic, carrying the same five topic fields as
 * SubjectArticleInfo plus a sort value and one ArticleBvo, so a feed row can show a topic together
 * with an article.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import java.io.Serializable;

/**
 * A topic in a feed: its ids, title, icon, how many took part, its sort tab and its leading article.
 */
public class TopicListBean implements Serializable {
	private String subjectId;
	private String clipId;
	private String title;
	private String typeIconId;
	/**
	 * An int, so a missing count reads as 0.
	 */
	private int actionCount;
	/**
	 * Kept as a String; nothing here parses or checks it.
	 */
	private String sort;
	/**
	 * Null until set; this bean neither loads nor copies the article.
	 */
	private ArticleBvo articleBvo;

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

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public ArticleBvo getArticleBvo() {
		return articleBvo;
	}

	public void setArticleBvo(ArticleBvo articleBvo) {
		this.articleBvo = articleBvo;
	}
}
