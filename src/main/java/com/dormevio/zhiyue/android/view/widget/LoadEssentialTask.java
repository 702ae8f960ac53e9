/*
 * Background task that loads the essentials the caller found missing: the app's clips through the
 * splash data loader, the current user through the model, or both. The two flags are decided
 * before the task is built, and nothing is returned or reported back to the caller.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.bitmap.AsyncLoadTask;
import com.dormevio.zhiyue.android.view.task.SplashDataLoader;

final class LoadEssentialTask extends AsyncLoadTask<Void, Void, Void> {
	final boolean loadAppClips;
	final Activity activity;
	final boolean loadUser;
	final ZhiyueModel model;
	final ZhiyueApplication application;

	LoadEssentialTask(boolean loadAppClips, Activity activity, boolean loadUser, ZhiyueModel model,
			ZhiyueApplication application) {
		this.loadAppClips = loadAppClips;
		this.activity = activity;
		this.loadUser = loadUser;
		this.model = model;
		this.application = application;
	}

	protected Void doInBackground(Void[] paramArrayOfParams) {
		try {
			// Clips load before the user, both inside one try block.
			if (loadAppClips) {
				new SplashDataLoader((ZhiyueApplication) activity.getApplication()).loadApp();
				Logger.d("LoadingEssentialDialog", "load app");
			}
			if (loadUser) {
				// The user query uses the LOCAL_FIRST cache strategy, with the cache and offline
				// flags read from the application when the task runs.
				model.queryUser(ApiClient.CacheStrategy.LOCAL_FIRST, application.isCacheEnabled(),
						application.isOfflineMode());
				Logger.d("LoadingEssentialDialog", "load user");
			}
		} catch (Exception ignore) {
		}
		// Any exception is dropped, so a failed clip load also skips the user load.
		return null;
	}
}
