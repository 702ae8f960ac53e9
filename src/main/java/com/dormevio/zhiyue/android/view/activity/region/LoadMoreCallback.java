/*
 * Answers the list view's load-more check. Only when the adapter has nothing more to load and the
 * activity is not refreshing does it call reloadList(false) and return true; every other case
 * returns false.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreCallback implements LoadMoreListView.LoadMoreCallback {

	LoadMoreCallback(SecondGoodsListActivity.GoodsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean canLoadMore() {
		if (!adapter.hasMoreToLoad()) {
			if (!adapter.activity.isRefreshing()) {
				adapter.activity.reloadList(false);
				return true;
			}
			return false;
		}
		return false;
	}

	private final SecondGoodsListActivity.GoodsAdapter adapter;
}
