/*
 * Bookmark callback for the square screen: after either change it refreshes the list through the
 * controller's adapter and sets the controller's appsChanged flag. BookmarkClickListener calls it
 * before the manager applies the change.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.model.meta.app.AppInfo;

class BookmarkChangeListener implements BookmarkClickListener.BookmarkCallback {

	final AppSquareController controller;

	BookmarkChangeListener(AppSquareController controller) {
		this.controller = controller;
	}

	@Override
	public void onUnbookmarked(AppInfo app) {
		controller.adapter.notifyDataSetChanged();
		controller.appsChanged = true;
	}

	@Override
	public void onBookmarked(AppInfo app) {
		controller.adapter.notifyDataSetChanged();
		controller.appsChanged = true;
	}

}
