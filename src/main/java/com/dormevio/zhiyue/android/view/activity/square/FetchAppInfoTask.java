/*
 * Resolves an app id off the UI thread, first from the apps manager's own records and then by a
 * server search whose first hit wins. Back on the UI thread it either shows a not-found toast or
 * replaces the screen's list with that single app.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the app of the given id, among the known apps or on the server, and shows it.
 */
class FetchAppInfoTask extends AsyncTask<Void, Void, AppInfo> {
	final AppSquareActivity activity;
	final String appId;

	FetchAppInfoTask(AppSquareActivity activity, String appId) {
		this.activity = activity;
		this.appId = appId;
	}

	@Override
	protected AppInfo doInBackground(Void... params) {
		AppInfo app = activity.portalAppsManager.getAppInfo(appId);
		if (app != null) {
			return app;
		}
		try {
			List<AppInfo> found = activity.portalAppsManager.searchApp(appId, null);
			return found == null || found.isEmpty() ? null : found.get(0);
		} catch (Exception e) {
			Logger.e("AppSquareActivity", "fetch app error", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(AppInfo app) {
		if (app == null) {
			ToastUtils.showToast(activity, "没有找到该应用");
			return;
		}
		List<AppInfo> apps = new ArrayList<AppInfo>(1);
		apps.add(app);
		activity.setApps(apps);
	}
}
