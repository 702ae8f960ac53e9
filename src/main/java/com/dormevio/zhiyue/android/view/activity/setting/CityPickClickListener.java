/*
 * Preference click handler that reads the current user's selector set and opens the city and
 * district picker with it and the value 0.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

import com.dormevio.zhiyue.android.view.activity.selectapp.SelectCityDistrictActivity;

class CityPickClickListener implements Preference.OnPreferenceClickListener {
    final SettingActivity activity;
    CityPickClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The selector set is read at click time, so the picker starts from the latest stored
        // value, not one captured at construction.
        String selectorSet = activity.app.getUserSettingsForCurrent().getSelectorSet();
        SelectCityDistrictActivity.start(activity.getActivity(), selectorSet, 0);
        return true;
    }
}
