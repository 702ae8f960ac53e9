/*
 * Preference click listener that starts the settings activity's image share flow and returns true
 * to mark the click as handled.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.preference.Preference;

class ClearCacheClickListener implements
		android.preference.Preference.OnPreferenceClickListener {
	final AppSquareSettingActivity activity;

	ClearCacheClickListener(AppSquareSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.shareImage();
		return true;
	}
}
