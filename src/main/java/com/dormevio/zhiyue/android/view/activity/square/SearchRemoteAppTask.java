/*
 * Runs a server app search for the keyword off the UI thread, then shows the hits in the square's
 * list or a nothing-found toast.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.util.List;

/**
 * Searches the server's apps for the keyword and shows what it finds.
 */
class SearchRemoteAppTask extends AsyncTask<Void, Void, List<AppInfo>> {
	final AppSquareActivity activity;
	final String key;

	SearchRemoteAppTask(AppSquareActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	protected List<AppInfo> doInBackground(Void... params) {
		try {
			return activity.portalAppsManager.searchApp(key, null);
		} catch (Exception e) {
			Logger.e("AppSquareActivity", "search app error", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<AppInfo> apps) {
		if (apps == null || apps.isEmpty()) {
			ToastUtils.showToast(activity, "没有找到相关应用");
			return;
		}
		activity.setApps(apps);
	}
}
