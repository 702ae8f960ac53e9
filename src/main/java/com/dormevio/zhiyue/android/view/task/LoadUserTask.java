/*
 * Reloads the user from the server with the application's startup argument and option, off the
 * main thread; afterwards it notifies the application and calls success, or passes the saved
 * exception to failed.
 */
package com.dormevio.zhiyue.android.view.task;

import android.content.Context;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Loads the signed-in user from the server (when the model has none yet) in the background and
 * tells the callback whether it worked.
 */
public class LoadUserTask extends AsyncTask<Void, Void, User> {

	private static final String TAG = "LoadUserTask";

	public interface UserCallback {
		void success();

		default void failed(Exception e) {
		}
	}

	final ZhiyueApplication app;
	UserCallback callback;
	Exception error;

	public LoadUserTask(Context context) {
		// A null context or a non-ZhiyueApplication context falls back to the application
		// singleton.
		Context appContext = context == null ? null : context.getApplicationContext();
		this.app = appContext instanceof ZhiyueApplication ? (ZhiyueApplication) appContext
				: ZhiyueApplication.getInstance();
	}

	public LoadUserTask setCallback(UserCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	protected User doInBackground(Void... params) {
		try {
			return app.getModel().queryUser(ApiClient.CacheStrategy.REMOTE, app.getStartupArgument(), app.getStartupOption());
		} catch (Exception e) {
			Logger.e(TAG, "load user", e);
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(User user) {
		// With no callback the task returns early, so app.onUserUpdated is skipped even after a
		// successful load.
		if (callback == null) {
			return;
		}
		if (user != null) {
			app.onUserUpdated();
			callback.success();
		} else {
			// error stays null if queryUser returned null without throwing.
			callback.failed(error);
		}
	}
}
