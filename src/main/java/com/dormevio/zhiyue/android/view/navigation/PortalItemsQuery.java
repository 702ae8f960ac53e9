/*
 * Runs a background query that asks the manager for the next portal page. The returned count and
 * the manager's current items are stored in the context. PortalItemsCallback replaces the cards
 * only when that count is zero or more.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.AppPortalItems;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class PortalItemsQuery extends AsyncQueryTask<AppPortalItems> {

	/*package*/ final DistrictMenuWithFeedController controller;
	/*package*/ final AppPortalItemsNewManager manager;

	PortalItemsQuery(DistrictMenuWithFeedController controller,
			AppPortalItemsNewManager manager) {
		this.controller = controller;
		this.manager = manager;
	}

	@Override
	protected void query(AsyncQueryTask<AppPortalItems>.QueryContext context) throws Exception {
		context.count = manager.getMore(false, false);
		context.result = manager.getAppPortalItemsNew();
	}
}
