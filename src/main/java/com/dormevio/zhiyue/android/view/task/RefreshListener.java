package com.dormevio.zhiyue.android.view.task;

/**
 * Builds the record of an article opened from a push, for the analytics.
 */
public class RefreshListener {

	/** The article opened from a push (the "push" page), of unknown kind. */
	public static ActionLogs.ArticleListRequest buildArticleEvent(String articleId) {
		return ActionLogs.build("push", articleId, ActionLogs.ActionType.UNKNOW);
	}
}
