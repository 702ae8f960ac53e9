/*
 * Stores a newly picked font size in the user settings and applies it to the settings screen at
 * once.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.preference.Preference;

import com.dormevio.zhiyue.android.utils.ActivityInjector;
import com.dormevio.zhiyue.android.utils.UserSettings;

/**
 * Saves the chosen font size and applies it at once, as the app settings do.
 */
class FontSizeChangeListener implements Preference.OnPreferenceChangeListener {
	final AppSquareSettingActivity activity;
	final UserSettings userSettings;

	FontSizeChangeListener(AppSquareSettingActivity activity, UserSettings userSettings) {
		this.activity = activity;
		this.userSettings = userSettings;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// The new value is taken as text whatever its type.
		String fontSize = newValue.toString();
		userSettings.setFontSize(fontSize);
		ActivityInjector.updateFontSize(activity, fontSize);
		// Returning true lets the preference keep the new value as well.
		return true;
	}
}
