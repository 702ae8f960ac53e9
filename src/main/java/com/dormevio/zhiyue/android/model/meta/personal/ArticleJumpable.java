package com.dormevio.zhiyue.android.model.meta.personal;

/**
 * Something that leads to an article when tapped.
 */
public interface ArticleJumpable {
	String getJumpingArticleId();
}
