/*
 * Applies a loaded portal page to the feed list. When the load counted zero or more items, the
 * cards and pin count are replaced from the manager. It then sets whether more pages exist, shows
 * the empty view when the list has no data, and updates the floating fix.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.AppPortalItems;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class PortalItemsCallback implements AsyncQueryTask.ActionCallback {

	/*package*/ final DistrictMenuWithFeedController controller;
	/*package*/ final AppPortalItemsNewManager manager;

	PortalItemsCallback(DistrictMenuWithFeedController controller,
			AppPortalItemsNewManager manager) {

		this.controller = controller;
		this.manager = manager;
	}

	@Override
	public void onBegin() {

	}

	@Override
	public void handle(Exception error, Object result, int count) {
		applyPortalItems(error, (AppPortalItems) result, count);
	}

	public void applyPortalItems(Exception error, AppPortalItems items, int count) {
		// The refresh indicator stops first, even when the load failed or returned nothing.
		controller.feedListView.stopRefresh();
		if (count >= 0 && items != null) {
			// The cards are taken from the manager's accumulated items, not from the result
			// object.
			controller.setFeedCards(manager.getAppPortalItemsNew().getAppPortalItems());
			controller.pinCount = manager.getAppPortalItemsNew().getPinCount();
		}
		// "-1" as next marks the last page
		if (items != null && !StringUtils.equals(items.getNext(), "-1"))
			controller.feedListView.setHasMore(true);
		else
			controller.feedListView.setHasMore(false);

		// For example, a list left with 0 items shows the empty view, while 1 or more hides it.
		controller.setEmptyPortalVisible(
				controller.feedListView.getDataCount() <= 0);
		controller.updateFloatFix();
	}
}
