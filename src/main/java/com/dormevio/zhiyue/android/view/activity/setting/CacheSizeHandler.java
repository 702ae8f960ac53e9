/*
 * Receives the cache-size query result, turns the byte count into a KB or MB summary on the
 * preference screen, and then installs a clear-cache click listener that carries the same size. On
 * error it only shows a message, so the summary and click listener stay as they were.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.PreferenceScreen;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class CacheSizeHandler implements AsyncQueryTask.ActionCallback {

	final PreferenceScreen screen;
	final SettingActivity activity;

	CacheSizeHandler(SettingActivity activity, PreferenceScreen screen){
		this.activity = activity;
		this.screen = screen;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception error, Object result, int notify) {
		showCacheSize(error, (Long)result, notify);
	}

	public void showCacheSize(Exception error, Long result,
			int notify) {
		if (error != null) {
			activity.showMessage(activity.getString(R.string.error_unknown) + error.getMessage());
			return;
		}

		long cacheSize = result;
		String cacheSizeString;
		// Example: 3,145,728 bytes gives 3072 K and 3.0 M, so the M branch is used; 524,288 bytes
		// gives 0.5 M and shows 512 K. Exactly 1,048,576 bytes is not above 1 M, so it shows 1024
		// K.
		double cacheSizeK = ((double) cacheSize) / 1024;
		double cacheSizeM = cacheSizeK / 1024;
		if (cacheSizeM > 1) {
			cacheSizeString = activity.getString(R.string.current_cache) + StringUtils.formatNumber(cacheSizeM) + "M";
		} else {
			cacheSizeString = activity.getString(R.string.current_cache) + StringUtils.formatNumber(cacheSizeK) + "K";
		}

		screen.setSummary(cacheSizeString);

		// A new listener replaces the old one on each result, so a later clear uses the most
		// recently reported size.
		screen.setOnPreferenceClickListener(new CacheClearClickListener(this, cacheSize));
	}
}
