/*
 * Handles a change to the font size preference. It stores the new value as a string in user
 * settings, logs the value before and after the write, and then applies the size to the activity.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

import com.dormevio.zhiyue.android.utils.ActivityInjector;
import com.dormevio.zhiyue.android.utils.Logger;

class FontSizeChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingActivity activity;

    FontSizeChangeListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Logger.i(SettingActivity.LOG_TAG, "font size = " + newValue);
        String font_size = newValue.toString();
        this.activity.app.getUserSettings().setFontSize(font_size);
        Logger.i(SettingActivity.LOG_TAG, "font size = " + this.activity.app.getUserSettings().getFontSize());
        ActivityInjector.updateFontSize(this.activity, font_size);
        // Returning true lets the preference accept and persist the new value.
        return true;
    }
}
