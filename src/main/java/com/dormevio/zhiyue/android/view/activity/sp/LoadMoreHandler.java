/*
 * Load-more callback for the topic list. Each accepted request bumps the owner's page counter and
 * loads that page.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreHandler implements LoadMoreListView.LoadMoreCallback {
	private final CallHomeView owner;

	LoadMoreHandler(CallHomeView owner) {
		this.owner = owner;
	}

	@Override
	public boolean canLoadMore() {
		// Returning false while a refresh or load is in flight leaves the counter unchanged. After
		// a refresh resets itemCount to 0, the first load-more requests page 1.
		if (owner.listView.isRefreshing() || owner.listView.isLoading()) {
			return false;
		}

		++owner.itemCount;
		owner.loadTopicPage(owner.itemCount);
		return true;
	}

}
