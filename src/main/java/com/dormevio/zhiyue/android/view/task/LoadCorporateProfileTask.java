package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Loads a user's enterprise profile from the server (the stored copy when the server fails), in
 * the background. The model's profile query takes no place, so the location the caller passes
 * ("longitude,latitude" or "") only goes to the log.
 */
public class LoadCorporateProfileTask extends AsyncTask<Void, Void, VoCorporateProfile> {

	/**
	 * Hears the load's start and its profile (or the error), under any of the names the callbacks
	 * give it; each name hands on to the next.
	 */
	public interface LoadCallback {
		void onBeginLoad();

		default void onLoadFinished(Exception ex, VoCorporateProfile result) {
			onProfileLoaded(ex, result);
		}

		default void onProfileLoaded(Exception ex, VoCorporateProfile result) {
			onLoaded(ex, result);
		}

		/** The last name; a callback of another name ignores it. */
		default void onLoaded(Exception ex, VoCorporateProfile result) {
		}
	}

	final ZhiyueModel model;
	final String userId;
	final String lbs;
	LoadCallback callback;
	Exception error;

	public LoadCorporateProfileTask(ZhiyueModel model, String userId, String lbs) {
		this.model = model;
		this.userId = userId;
		this.lbs = lbs;
	}

	public LoadCorporateProfileTask setCallback(LoadCallback callback) {
		this.callback = callback;
		return this;
	}

	public LoadCorporateProfileTask execute() {
		execute(new Void[0]);
		return this;
	}

	@Override
	protected void onPreExecute() {
		if (callback != null) {
			callback.onBeginLoad();
		}
	}

	@Override
	protected VoCorporateProfile doInBackground(Void... params) {
		Logger.d("LoadCorporateProfileTask", "profile of " + userId + " at " + lbs);
		try {
			return model.queryCorporateProfile(userId, null, ApiClient.CacheStrategy.REMOTE_FIRST);
		} catch (Exception e) {
			Logger.e("LoadCorporateProfileTask", "profile", e);
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(VoCorporateProfile result) {
		if (callback != null) {
			callback.onLoadFinished(error, result);
		}
	}
}
