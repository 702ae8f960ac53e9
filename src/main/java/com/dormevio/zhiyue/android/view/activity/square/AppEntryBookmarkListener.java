/*
 * Bookmark callback for AppEntryActivity that records any bookmark or unbookmark by setting the
 * activity's resultChanged flag to true; the app argument is not read.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.model.meta.app.AppInfo;

class AppEntryBookmarkListener  implements BookmarkClickListener.BookmarkCallback {

	final AppEntryActivity activity;

	AppEntryBookmarkListener(AppEntryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onUnbookmarked(AppInfo app) {
		activity.resultChanged = true;
	}

	@Override
	public void onBookmarked(AppInfo app) {
		activity.resultChanged = true;
	}

}
