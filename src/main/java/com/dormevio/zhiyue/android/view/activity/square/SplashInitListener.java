/*
 * Reacts to SplashInitTask on behalf of SquareSplashActivity. On a result it checks that the model
 * holds build params, app clips and the user. If any of them is missing, it shows a toast and
 * finishes the activity; otherwise it applies the loaded data and then tries to enter. On failure
 * it reloads the build params from the local cache and reruns SplashDataLoader, printing any
 * exception. Start and progress events do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.SplashDataLoader;
import com.dormevio.zhiyue.android.view.task.SplashInitTask;

class SplashInitListener implements SplashInitTask.TaskListener {

	final SquareSplashActivity activity;

	SplashInitListener(SquareSplashActivity splashActivity) {
		this.activity = splashActivity;
	}

	@Override
	public void onInitStarted() {
	}

	@Override
	public void onInitResult(SplashInitTask.TaskResult result) {
		Logger.d("SquareSplashActivity", "SplashInitTask handler");
		BuildParam buildParam = activity.zhiyueApplication.getModel()
		.getBuildParam();
		ClipMetaList appClips = activity.zhiyueApplication.getModel()
				.getAppClips();
		User mUser = activity.zhiyueApplication.getModel().getUser();

		// All three values must be present; any one missing ends the splash.
		if (buildParam == null || appClips == null || mUser == null) {
			ToastUtils.show(activity, "加载数据失败，请重试");
			activity.finish();
			Logger.d("SquareSplashActivity", "SplashInitTask handler failed");
			return;
		}

		// The loaded data is applied before tryEnter runs.
		activity.applyLoadedData();
		activity.tryEnter();

	}

	@Override
	public void onInitFailed() {
		try {
			Logger.d("SquareSplashActivity", "SplashInitTask failed");
			activity.zhiyueApplication.getModel()
					.loadBuildParam(CacheStrategy.LOCAL);
			new SplashDataLoader(activity.zhiyueApplication).loadAll();
			activity.zhiyueApplication.getModel().getLocalBuildParam();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onInitProgress(SplashInitTask.TaskResult result) {

	}

}
