/*
 * Runs portal app list loads on AsyncTasks and reports them to a LoadCallback: onStart before the
 * work on the UI thread, onResult after it. loadLocalFirst and loadRemote both fetch a first page
 * through getNew with the page size string "20"; they differ only in cache strategy. loadMore
 * calls getMore and reports a count instead of a list. Exceptions are caught in the background and
 * carried in LoadResult.error rather than thrown.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.client.ApiClient.CacheStrategy;
import com.dormevio.zhiyue.android.model.manager.PortalAppsManager;
import com.dormevio.zhiyue.android.model.meta.app.AppInfos;

public class AppListLoader {

	final PortalAppsManager portalAppsManager;

	public AppListLoader(PortalAppsManager portalAppsManager) {
		this.portalAppsManager = portalAppsManager;
	}

	public void loadLocalFirst(LoadCallback callback) {
		new LoadNewTask(callback, true).execute();
	}

	public void loadRemote(LoadCallback callback) {
		new LoadNewTask(callback, false).execute();
	}

	public void loadMore(LoadCallback callback) {
		new LoadMoreTask(callback).execute();
	}

	public static interface LoadCallback {
		void onStart();

		void onResult(LoadResult result);
	}

	public abstract class LoadTask extends AsyncTask<Void, Void, LoadResult> {
		final LoadCallback callback;

		public LoadTask(LoadCallback callback) {
			this.callback = callback;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (callback != null) {
				callback.onStart();
			}

		}

		/**
		 * A null callback is allowed. A cancelled task never reaches its callback, so neither a
		 * result nor an error is reported for it.
		 */
		protected void deliverResult(LoadResult result) {
			super.onPostExecute(result);
			if (callback != null && !isCancelled()) {
				callback.onResult(result);
			}
		}

		@Override
		protected void onPostExecute(LoadResult result) {
			deliverResult(result);
		}
	}

	class LoadNewTask extends LoadTask {

		final boolean localFirst;

		public LoadNewTask(LoadCallback callback, boolean localFirst) {
			super(callback);
			this.localFirst = localFirst;
		}

		@Override
		protected LoadResult doInBackground(Void... params) {
			LoadResult result = new LoadResult();
			try {
				// localFirst true maps to LOCAL_FIRST, and false maps to REMOTE.
				CacheStrategy strategy = localFirst ? CacheStrategy.LOCAL_FIRST
						: CacheStrategy.REMOTE;
				result.apps = portalAppsManager.getNew(strategy,
						"20");
			} catch (Exception e) {
				e.printStackTrace();
				result.error = e;
			}
			return result;
		}

	}

	class LoadMoreTask extends LoadTask {

		public LoadMoreTask(LoadCallback callback) {
			super(callback);
		}

		@Override
		protected LoadResult doInBackground(Void... params) {
			LoadResult result = new LoadResult();
			try {
				result.count = portalAppsManager
						.getMore("20");
			} catch (Exception e) {
				e.printStackTrace();
				result.error = e;
			}
			return result;
		}

	}

	/**
	 * LoadNewTask fills apps and leaves count at 0; LoadMoreTask fills count and leaves apps null;
	 * error is non-null only when the load threw.
	 */
	public class LoadResult {
		Exception error;
		AppInfos apps;
		int count;
	}

}
