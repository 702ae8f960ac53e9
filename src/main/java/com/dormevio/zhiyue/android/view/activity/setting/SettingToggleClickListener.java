/*
 * Preference click handler that calls the activity's syncDownloads with true and returns true to
 * consume the click.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

class SettingToggleClickListener implements Preference.OnPreferenceClickListener {
    final SettingActivity activity;
    SettingToggleClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.syncDownloads(true);
        return true;
    }
}
