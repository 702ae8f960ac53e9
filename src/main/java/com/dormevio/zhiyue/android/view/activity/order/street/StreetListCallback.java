/*
 * Turns `LoadMoreController` callbacks into `loadGroups` calls on the street controller, always
 * with "1" as the first argument and true as the last.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

class StreetListCallback implements LoadMoreController.LoadMoreCallback {

	final StreetClipFragment controller;

	StreetListCallback(StreetClipFragment controller) {
		this.controller = controller;
	}

	@Override
	public void onLoadMoreAvailable(final boolean emptyList) {
		// Passes true as the second argument and forwards the `emptyList` flag as the third.
		controller.loadGroups("1", true, emptyList, true);
	}

	@Override
	public void onLoadMore(List<Object> itemList) {
		// The current item list is ignored; this passes false and true for the middle arguments.
		controller.loadGroups("1", false, true, true);
	}

}
