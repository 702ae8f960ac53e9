/*
 * Preference change handler that parses the new value as a boolean, saves it with
 * setBooleanSetting, applies it to the activity through ActivityInjector, and may then ask the
 * user to connect an SNS account.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ActivityInjector;

class PrefBoolChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingActivity activity;

    PrefBoolChangeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        try {
            final boolean nightMode = Boolean.parseBoolean(newValue.toString());
            activity.app.getUserSettings().setBooleanSetting(nightMode);
            ActivityInjector.apply(activity, nightMode);
            User user = activity.app.getModel().getUser();
            // The dialog appears only when the value turns true and the user is anonymous or has
            // vendors with nothing bound; a non-anonymous user whose vendors are null gets no
            // dialog.
            if ((activity.isAnonymous(user) || (user.getVendors() != null && !user.getVendors().hasBinded())) && nightMode) {
                activity.showSnsConnectionDialog();
            }
        } catch (Exception e) {
            Logger.e("SettingActivity", "onPreferenceChange errir ", e);
        }
        return true;
    }
}
