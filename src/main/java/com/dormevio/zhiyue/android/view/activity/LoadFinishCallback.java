package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

/**
 * Paging of the keyword feed: a (re)start of the list loads the first page, the list's end loads
 * the next one.
 */
class LoadFinishCallback implements LoadMoreController.LoadMoreCallback {

	final KeyWordFeedActivity activity;

	LoadFinishCallback(KeyWordFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMoreAvailable(boolean available) {
		activity.refreshFeeds();
	}

	@Override
	public void onLoadMore(List<Object> items) {
		activity.loadMoreFeeds();
	}
}
