package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

/**
 * Loads the browse records: the first page when loading is switched on, the next one at the list
 * end.
 */
class BrowseRecordsLoaderCallback implements LoadMoreController.LoadMoreCallback {
	final ProfileBrowseRecordsListActivity activity;

	BrowseRecordsLoaderCallback(ProfileBrowseRecordsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMoreAvailable(boolean available) {
		activity.loadData(true, false);
	}

	@Override
	public void onLoadMore(List<Object> items) {
		activity.loadData(false, true);
	}
}
