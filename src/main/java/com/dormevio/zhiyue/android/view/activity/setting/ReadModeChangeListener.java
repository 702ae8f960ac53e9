/*
 * Preference change handler that stores the new value's string form as the read mode, logging the
 * incoming value before and the stored value after.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

import com.dormevio.zhiyue.android.utils.Logger;

class ReadModeChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingActivity activity;

    ReadModeChangeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Logger.i(SettingActivity.LOG_TAG, "read mode = " + newValue);

        activity.app.getUserSettings()
                .setReadMode(newValue.toString());

        // The second log reads the setting back, so a difference from the first log shows that
        // setReadMode changed the value it was given.
        Logger.i(SettingActivity.LOG_TAG,
                "read mode = "
                        + activity.app.getUserSettings()
                        .getReadMode());
        return true;
    }
}
