package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Loads the app's clips (columns) for the menu when the model has none yet, in the background;
 * the callback gets the list (or the failure) on the main thread. The two flags are handed to the
 * model's query as given.
 */
public class ArticleActionClickListener extends AsyncTask<Void, Void, ClipMetaList> {

	public interface Callback {
		void onResult(Exception error, ClipMetaList clips);
	}

	final ZhiyueModel model;
	final ApiClient.CacheStrategy cacheStrategy;
	final boolean needPhoneAppClips;
	final boolean isNavi;
	final boolean force;
	Callback callback;
	Exception error;

	/** The two flags go to the model's queryAppClips as given; force is not used by the query. */
	public ArticleActionClickListener(ZhiyueModel model, ApiClient.CacheStrategy cacheStrategy,
			boolean needPhoneAppClips, boolean isNavi, boolean force) {
		this.model = model;
		this.cacheStrategy = cacheStrategy;
		this.needPhoneAppClips = needPhoneAppClips;
		this.isNavi = isNavi;
		this.force = force;
	}

	public ArticleActionClickListener setCallback(Callback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	protected ClipMetaList doInBackground(Void... params) {
		try {
			return model.queryAppClips(cacheStrategy, needPhoneAppClips, isNavi);
		} catch (Exception e) {
			Logger.e("ArticleActionClickListener", "clips", e);
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(ClipMetaList clips) {
		if (callback != null) {
			callback.onResult(error, clips);
		}
	}
}
