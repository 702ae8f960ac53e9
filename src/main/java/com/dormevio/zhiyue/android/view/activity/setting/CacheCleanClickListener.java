/*
 * Preference click handler that hands cache cleaning to the activity's resultHandler and returns
 * true so the click counts as handled.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

class CacheCleanClickListener implements Preference.OnPreferenceClickListener {
    final SettingActivity activity;
    CacheCleanClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.resultHandler.cleanCache();
        return true;
    }
}
