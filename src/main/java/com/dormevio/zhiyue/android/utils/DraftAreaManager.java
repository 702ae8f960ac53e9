package com.dormevio.zhiyue.android.utils;

/**
 * Keeps the id of the article a post became once it is uploaded, for the post screen that
 * started it.
 */
public class DraftAreaManager {
	private String articleId;

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}
}
