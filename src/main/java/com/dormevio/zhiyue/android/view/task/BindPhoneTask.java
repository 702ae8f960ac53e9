package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Signs in by phone in the background: with the phone number and password, or with the token of
 * the one-click phone sign-in. The callback gets the start-up data the sign-in answers with, or the
 * error.
 */
public class BindPhoneTask extends AsyncTask<Void, Void, AppStartup> {

	private static final String TAG = "BindPhoneTask";

	final ZhiyueApplication application;
	final String account;
	final String password;
	final String token;
	StartupLoader.LogoutCallback callback;
	Exception error;

	/** Phone number and password. */
	public BindPhoneTask(ZhiyueApplication application, String account, String password) {
		this.application = application;
		this.account = account;
		this.password = password;
		this.token = null;
	}

	/** The one-click sign-in's token. */
	public BindPhoneTask(ZhiyueApplication application, String token) {
		this.application = application;
		this.account = null;
		this.password = null;
		this.token = token;
	}

	public BindPhoneTask setCallback(StartupLoader.LogoutCallback callback) {
		this.callback = callback;
		return this;
	}

	public BindPhoneTask execute() {
		execute(new Void[0]);
		return this;
	}

	@Override
	protected AppStartup doInBackground(Void... params) {
		ZhiyueModel model = application.getModel();
		try {
			if (token != null) {
				return model.flashLogin(token, null, application.isCacheEnabled(), application.isOfflineMode());
			}
			return model.login(account, password, "phone", application.isCacheEnabled(),
					application.isOfflineMode());
		} catch (Exception e) {
			Logger.e(TAG, "sign in", e);
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(AppStartup startup) {
		if (callback != null) {
			callback.onResult(startup, error);
		}
	}
}
