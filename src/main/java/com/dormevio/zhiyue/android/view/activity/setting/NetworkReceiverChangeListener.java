/*
 * Preference change handler for the network receiver toggle: it parses the new value as a boolean,
 * saves it in user settings, then registers or unregisters NetworkReceiver to match. It returns
 * true, so the preference keeps the new value.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import android.preference.Preference;

import com.dormevio.zhiyue.android.service.NetworkReceiver;
import com.dormevio.zhiyue.android.utils.Logger;

class NetworkReceiverChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingActivity activity;

    NetworkReceiverChangeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Boolean.parseBoolean is true only for "true" in any case, so any other text, such as "1"
        // or "yes", turns the receiver off.
        final boolean isWifiEnable = Boolean
                .parseBoolean(newValue.toString());
        activity.app.getUserSettings().setNetworkReceiverEnabled(isWifiEnable);
        if (isWifiEnable) {
            Logger.d(SettingActivity.LOG_TAG, "registe network receiver");
            NetworkReceiver.register(activity.app
                    .getCurrentApp());
        } else {
            Logger.d(SettingActivity.LOG_TAG,
                    "unregiste network receiver");
            NetworkReceiver
                    .unregister(activity.getApplication());
        }
        return true;
    }
}
