package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

/**
 * Paging of the area feed: a (re)start of the list loads the first page, the list's end loads the
 * next one.
 */
class RetryCallback implements LoadMoreController.LoadMoreCallback {

	final AreaKeyWordFeedActivity activity;

	RetryCallback(AreaKeyWordFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMoreAvailable(boolean available) {
		activity.loadFirstPage();
	}

	@Override
	public void onLoadMore(List<Object> items) {
		activity.loadNextPage();
	}
}
