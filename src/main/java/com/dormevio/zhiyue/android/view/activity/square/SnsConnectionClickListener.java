/*
 * Opens the social-network connection settings on a tap and reports the tap as handled.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.preference.Preference;

import com.dormevio.zhiyue.android.view.activity.setting.SettingSNSConnectionActivity;

/**
 * Opens the social-network connections.
 */
class SnsConnectionClickListener implements Preference.OnPreferenceClickListener {
	final AppSquareSettingActivity activity;

	SnsConnectionClickListener(AppSquareSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		SettingSNSConnectionActivity.start(activity);
		return true;
	}
}
