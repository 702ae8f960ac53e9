/*
 * Fetches the build params for one app id in the background, local cache first, and turns them
 * into an AppInfo that the owning AppEntryActivity shows. Any exception during the fetch becomes
 * null, and onPostExecute reports null as a failure message instead of showing an app.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.utils.bitmap.AsyncLoadTask;

class AppLoadTask extends AsyncLoadTask<Void, Void, BuildParam> {

	final AppIdSearchClickListener listener;
	final String appId;

	AppLoadTask(AppIdSearchClickListener listener, String appId) {
		this.listener = listener;
		this.appId = appId;
	}

	@Override
	protected BuildParam doInBackground(Void... params) {
		try {
			return listener.activity.zhiyueApplication.getModel()
					.loadBuildParam(CacheStrategy.LOCAL_FIRST, appId);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(BuildParam appBuild) {
		super.onPostExecute(appBuild);
		if (appBuild != null) {
			AppInfo appInfo = new AppInfo(appBuild);
			listener.activity.showAppInfo(appInfo);
		} else {
			listener.activity.showMessage("获取数据失败");
		}
	}

}
