package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import java.io.Serializable;

/**
 * The answer for a tabloid article: result 0 with the article, 1 when the article is gone.
 */
public class TabloidArticleBean implements Serializable {
	private int result;
	private ArticleBvo article;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public ArticleBvo getArticle() {
		return article;
	}

	public void setArticle(ArticleBvo article) {
		this.article = article;
	}
}
