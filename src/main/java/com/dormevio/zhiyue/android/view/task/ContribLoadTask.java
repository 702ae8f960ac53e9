package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageBvo;
import com.dormevio.zhiyue.android.model.manager.ContribManagers;
import com.dormevio.zhiyue.android.utils.Logger;

import java.util.List;

/**
 * Loads the messages about the user's contributions in the background: the first page (with the
 * cache strategy given), or with more the next page added to those loaded. The listener gets all
 * messages loaded so far, or the error.
 */
public class ContribLoadTask extends AsyncTask<Void, Void, ContribLoadTask.LoadResult> {

	/** The messages loaded so far, or the error that stopped the load. */
	public static class LoadResult {
		public Exception error;
		public List<ContribMessageBvo> messages;
	}

	/** Hears the load's start and its result. */
	public interface LoadListener {
		void onBeginLoad();

		void onResult(LoadResult result);
	}

	final ApiClient.CacheStrategy cacheStrategy;
	final boolean more;
	final ContribManagers contribManagers;
	final LoadListener listener;

	public ContribLoadTask(ApiClient.CacheStrategy cacheStrategy, boolean more, ContribManagers contribManagers,
			LoadListener listener) {
		this.cacheStrategy = cacheStrategy;
		this.more = more;
		this.contribManagers = contribManagers;
		this.listener = listener;
	}

	public ContribLoadTask execute() {
		execute(new Void[0]);
		return this;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onBeginLoad();
		}
	}

	@Override
	protected LoadResult doInBackground(Void... params) {
		LoadResult result = new LoadResult();
		try {
			if (more) {
				contribManagers.queryMoreContribMessage(null, null);
				result.messages = contribManagers.getContribMessage();
			} else {
				result.messages = contribManagers.queryNewContribMessage(cacheStrategy, null, null);
			}
		} catch (Exception e) {
			Logger.e("ContribLoadTask", "messages", e);
			result.error = e;
		}
		return result;
	}

	@Override
	protected void onPostExecute(LoadResult result) {
		if (listener != null) {
			listener.onResult(result);
		}
	}
}
