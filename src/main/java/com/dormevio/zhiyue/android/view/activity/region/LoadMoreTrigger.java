/*
 * Decides whether the region list may load more. It refuses while the list is empty or refreshing;
 * otherwise it starts loading regions with a fresh LoadCallback and returns true.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreTrigger implements LoadMoreListView.LoadMoreCallback {
	final RegionListController host;

	LoadMoreTrigger(RegionListController adapter) {
		this.host = adapter;
	}

	@Override
	public boolean canLoadMore() {
		if (host.isListEmpty() || host.isRefreshing())
			return false;
		host.service.loadRegions(host.appId,
				host.lbs, host.regions, host.new LoadCallback());
		return true;
	}
}
