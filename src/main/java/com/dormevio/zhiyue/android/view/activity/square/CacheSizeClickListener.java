/*
 * Clears the cache on a tap through a CacheClearTask, with a flag that drops taps while a clear is
 * running. During the task the preference summary reads as clearing. Afterwards it shows a zero
 * size on success or its earlier text on failure, and a toast reports the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.preference.Preference;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.CacheClearTask;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/**
 * Clears the cache of the given size; the preference's summary shows the progress and the result.
 */
class CacheSizeClickListener implements Preference.OnPreferenceClickListener {
	final AppSquareSettingActivity activity;
	final long cacheSize;
	/**
	 * True from the tap that starts a clear until its result arrives; taps in between are reported
	 * as handled and do nothing.
	 */
	private boolean clearing;

	CacheSizeClickListener(AppSquareSettingActivity activity, long cacheSize) {
		this.activity = activity;
		this.cacheSize = cacheSize;
	}

	@Override
	public boolean onPreferenceClick(final Preference preference) {
		if (clearing) {
			return true;
		}
		clearing = true;
		// Kept so a failed clear puts back the size that was shown before.
		final CharSequence previousSummary = preference.getSummary();
		new CacheClearTask(new CacheClearTask.CacheClearListener() {
			@Override
			public void onPreExecute() {
				preference.setSummary(R.string.clearing_cache);
			}

			@Override
			public void onResult(boolean success) {
				clearing = false;
				preference.setSummary(success ? activity.getString(R.string.current_cache) + "0K" : previousSummary);
				ToastUtils.showToast(activity, success ? R.string.clear_cache_success : R.string.clear_cache_fail);
			}
		}, cacheSize).execute();
		return true;
	}
}
