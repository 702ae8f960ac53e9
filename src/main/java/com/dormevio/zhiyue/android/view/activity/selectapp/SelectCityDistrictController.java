package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppMeta;

/**
 * Loads the app list page by page (sn is the next marker of the page before) and reports each
 * page to its LoadCallback through SelectAppLoadCallback.
 */
public class SelectCityDistrictController {

	public interface LoadCallback {
		void onLoadSuccess(SelectAppMeta meta, boolean hasMore);

		void onLoadFailed(String message);
	}

	final Activity activity;
	final LoadCallback loadCallback;
	final String area;
	SelectAppMeta selectAppMeta;
	private boolean hasMore = true;
	private boolean loading = false;

	public SelectCityDistrictController(Activity activity, String area, LoadCallback loadCallback) {
		this.activity = activity;
		this.area = area;
		this.loadCallback = loadCallback;
	}

	/**
	 * Reload drops the pages held; otherwise the next page is asked for, while one remains.
	 */
	public void load(boolean reload) {
		if (loading) {
			return;
		}
		if (reload) {
			selectAppMeta = null;
			hasMore = true;
		}
		if (!hasMore) {
			return;
		}
		loading = true;
		String sn = selectAppMeta == null ? "0" : selectAppMeta.getNext();
		ZhiyueApplication.getInstance().getModel().appSelectApp(activity, sn, area, 0,
				new SelectAppLoadCallback(this));
	}

	final void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public boolean hasMore() {
		return hasMore;
	}

	final void onLoadFinished() {
		loading = false;
	}
}
