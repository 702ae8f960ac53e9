/*
 * Preference click handler that opens NotificationSettingActivity from the settings activity and
 * returns true to consume the click.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

class NotificationPrefClickListener implements Preference.OnPreferenceClickListener {
    final SettingActivity activity;
    NotificationPrefClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        NotificationSettingActivity.start(activity.getActivity());
        return true;
    }
}
