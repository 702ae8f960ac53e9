package com.dormevio.zhiyue.android.view.activity.order.street;

import java.util.List;

import com.dormevio.zhiyue.android.model.manager.StreetManager;
import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

/**
 * Loads the group list, as StreetListCallback loads the selected one: the list's set-up and a
 * refresh load its first page, the bottom of the list the next one.
 */
class GroupItemCallback implements LoadMoreController.LoadMoreCallback {
	final StreetClipFragment fragment;

	GroupItemCallback(StreetClipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMoreAvailable(boolean available) {
		fragment.loadGroups(StreetManager.APP_STREET_TYPE_GROUP, true, available, true);
	}

	@Override
	public void onLoadMore(List<Object> items) {
		fragment.loadGroups(StreetManager.APP_STREET_TYPE_GROUP, false, true, true);
	}
}
