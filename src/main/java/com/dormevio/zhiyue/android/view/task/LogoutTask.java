package com.dormevio.zhiyue.android.view.task;

import android.content.Context;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;

import org.json.JSONObject;

import java.util.Map;

/**
 * Signs the user out on the server: the anonymous startup that comes back replaces the user in the
 * model (which clears the token), the app is told that the login state changed, and the callback
 * gets the startup or the exception on the main thread.
 */
public class LogoutTask extends AsyncTask<Void, Void, AppStartup> {

	private static final String TAG = "LogoutTask";

	final ZhiyueApplication app;
	StartupLoader.LogoutCallback callback;
	Exception error;

	public LogoutTask(Context context) {
		Context appContext = context == null ? null : context.getApplicationContext();
		this.app = appContext instanceof ZhiyueApplication ? (ZhiyueApplication) appContext
				: ZhiyueApplication.getInstance();
	}

	public LogoutTask setCallback(StartupLoader.LogoutCallback callback) {
		this.callback = callback;
		return this;
	}

	public LogoutTask setListener(StartupLoader.LogoutCallback callback) {
		return setCallback(callback);
	}

	@Override
	protected AppStartup doInBackground(Void... params) {
		if (app == null) {
			return null;
		}
		try {
			ZhiyueModel model = app.getModel();
			Map<String, String> digest = model.getAppDigest();
			return model.logout(new JSONObject(digest).toString(), app.getStartupArgument(),
					app.getStartupOption());
		} catch (Exception e) {
			Logger.e(TAG, "logout", e);
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(AppStartup startup) {
		if (app != null && error == null) {
			app.onLoginStateChanged();
		}
		if (callback != null) {
			callback.onResult(startup, error);
		}
	}
}
