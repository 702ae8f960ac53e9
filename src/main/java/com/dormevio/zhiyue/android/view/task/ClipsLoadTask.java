package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Loads the app's clips (columns) in the background through the model; the callback gets the list
 * (or the failure) on the main thread.
 */
public class ClipsLoadTask extends AsyncTask<Void, Void, ClipMetaList> {

	/** Hears the clips loaded, or the error that stopped the load. */
	public interface ClipsCallback {
		void onClipsLoaded(Exception error, ClipMetaList clipList);
	}

	final ZhiyueModel model;
	final ApiClient.CacheStrategy cacheStrategy;
	final boolean needPhoneAppClips;
	final boolean isNavi;
	ClipsCallback callback;
	Exception error;

	public ClipsLoadTask(ZhiyueModel model, ApiClient.CacheStrategy cacheStrategy, boolean needPhoneAppClips,
			boolean isNavi) {
		this.model = model;
		this.cacheStrategy = cacheStrategy;
		this.needPhoneAppClips = needPhoneAppClips;
		this.isNavi = isNavi;
	}

	public ClipsLoadTask setCallback(ClipsCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	protected ClipMetaList doInBackground(Void... params) {
		try {
			return model.queryAppClips(cacheStrategy, needPhoneAppClips, isNavi);
		} catch (Exception e) {
			Logger.e("ClipsLoadTask", "clips", e);
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(ClipMetaList clips) {
		if (callback != null) {
			callback.onClipsLoaded(error, clips);
		}
	}
}
