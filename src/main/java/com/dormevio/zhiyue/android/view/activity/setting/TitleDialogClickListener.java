/*
 * Preference click handler that opens a titled page through QrParseUtil, passing null and the
 * preference screen's title as text.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.dormevio.zhiyue.android.view.activity.navigation.QrParseUtil;

class TitleDialogClickListener implements Preference.OnPreferenceClickListener {
    final SettingActivity activity;
    final PreferenceScreen screen;
    TitleDialogClickListener(SettingActivity activity, PreferenceScreen screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        // The title is read from the screen at click time, so a title changed after construction
        // is still used.
        QrParseUtil.openTitled(activity.getActivity(), null, screen.getTitle().toString());

        // Returns false, unlike the other click listeners here, so the click is not reported as
        // handled and the preference's default click behavior can still run.
        return false;
    }
}
