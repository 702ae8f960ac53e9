/*
 * Preloads splash data from the local cache only. In the background, once local build params
 * exist, it queries app clips and the user from cache. These queries use the application's cache
 * and offline settings and navigation flags read from the build params; errors are printed and
 * ignored. Back on the UI thread, if the model then holds clips, build params and a user, it
 * schedules SplashTimeoutRunnable for one second later.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.os.AsyncTask;
import android.os.Handler;

import com.dormevio.zhiyue.android.AppParams;
import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.user.User;

class SplashPreloadTask extends AsyncTask<Void, Void, Void> {

	final SquareSplashActivity activity;

	SplashPreloadTask(SquareSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {

			BuildParam param = activity.zhiyueApplication.getModel()
					.getLocalBuildParam();
			// Without local build params the clip and user queries are skipped, so nothing is
			// scheduled afterwards unless the model already holds that data.
			if (param != null) {
				activity.zhiyueApplication.getModel().queryAppClips(
						CacheStrategy.LOCAL,
						activity.zhiyueApplication.isCacheEnabled(),
						activity.zhiyueApplication.isOfflineMode());
				activity.zhiyueApplication.getModel().queryUser(
						CacheStrategy.LOCAL, AppParams.isNaviOn(param),
						AppParams.hasHnav(param));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		ClipMetaList appClips = activity.zhiyueApplication.getModel()
				.getAppClips();
		BuildParam buildParam = activity.zhiyueApplication.getModel()
				.getBuildParam();
		User user = activity.zhiyueApplication.getModel().getUser();

		// Locally cached data is complete: continue after a short delay
		if (appClips != null && buildParam != null && user != null) {
			// new Handler() binds to the current thread's looper; onPostExecute runs on the UI
			// thread, so the runnable runs there too.
			new Handler().postDelayed(new SplashTimeoutRunnable(this), 1000);
		}
	}

}
