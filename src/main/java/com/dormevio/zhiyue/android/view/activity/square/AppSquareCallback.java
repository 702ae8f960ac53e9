package com.dormevio.zhiyue.android.view.activity.square;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.view.activity.launcher.AppLauncher;

/**
 * A row of the square list opens its app; its star toggles the bookmark.
 */
class AppSquareCallback implements View.OnClickListener {
	final AppSquareActivity activity;

	AppSquareCallback(AppSquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag instanceof AppInfo) {
			// The star carries its app; the row carries its holder.
			AppInfo app = (AppInfo) tag;
			if (activity.portalAppsManager.getBookmarkApps() != null
					&& activity.portalAppsManager.getBookmarkApps().contains(app)) {
				activity.portalAppsManager.unBookmark(app);
			} else {
				activity.portalAppsManager.bookmark(app);
			}
			activity.pullToRefreshList.notifyDataSetChanged();
		} else if (tag instanceof AppSquareAdapter.AppViewHolder) {
			AppInfo app = ((AppSquareAdapter.AppViewHolder) tag).getApp();
			if (app != null) {
				AppLauncher.launch(activity, app.getId());
			}
		}
	}
}
