/*
 * Sends the list's load-more events to the activity loader that matches activity.type. Type 1
 * loads like users and type 0 loads agree users, using activity.id.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

/**
 * 加载更多的刷新对象
 *
 */
class AgreeUsersRefreshListener implements LoadMoreController.LoadMoreCallback {

	final ArticleAgreeUsersActivity activity;

	AgreeUsersRefreshListener(ArticleAgreeUsersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMoreAvailable(boolean hasMore) {

		// Both flags are true here; a type other than 0 or 1 ignores the event.
		if (activity.type == 1) {
			activity.loadLikeUsers(activity.id, true, true);
		} else if (activity.type == 0) {
			activity.loadAgreeUsers(activity.id, true, true);
		}
	}

	@Override
	public void onLoadMore(List<Object> items) {

		// This is the same dispatch by type, but with both flags false.
		if (activity.type == 1) {
			activity.loadLikeUsers(activity.id, false, false);
		} else if (activity.type == 0) {
			activity.loadAgreeUsers(activity.id, false, false);
		}
	}
}
