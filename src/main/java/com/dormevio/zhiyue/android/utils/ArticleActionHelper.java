package com.dormevio.zhiyue.android.utils;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Opens the article a link points to, telling the link's caller first.
 */
public class ArticleActionHelper extends ArticleOpener {

	public ArticleActionHelper(Activity activity, ActionCallback callback) {
		super(activity, callback);
	}

	public ArticleActionHelper(Activity activity, MixFeedItemBvo feedItem) {
		super(activity, feedItem);
	}

	/**
	 * options are the feed's item options, or an ActionCallback told before the article opens.
	 */
	public ArticleActionHelper(Activity activity, MixFeedItemBvo feedItem, Object options) {
		super(activity, feedItem, options);
	}

	/**
	 * Opens the post with this item id.
	 */
	public void openItem(String itemId) {
		openByItemId(itemId);
	}

	/**
	 * Opens a link found in an article. kind 0 means id is a post's item id, any other kind that
	 * it is an article id.
	 */
	public void openLink(String id, boolean fromLink, int type, int kind) {
		if (kind == 0)
			openByItemId(id);
		else
			openArticle(id, fromLink, type);
	}

	/**
	 * Opens a related article; action is the link kind, as for openLink.
	 */
	public void handleLink(String id, boolean fromLink, int type, int action) {
		openLink(id, fromLink, type, action);
	}

	/**
	 * Loads the article with this item id again (from the server when reload is set), comments
	 * included, and hands it to callback. sort is the order the page shows its comments in; the
	 * detail request itself carries no order, so the page sorts what comes back.
	 */
	public void loadCommentList(String itemId, boolean reload, int sort, AsyncQueryTask.ActionCallback callback) {
		loadArticle(itemId, reload, 0, callback);
	}
}
