/*
 * Switch handler that sets the switch's shown state and stores a per-user "24hour" flag together
 * with a companion "24hourtag" string.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

class HourFormatSwitchListener implements SwitchView.SwitchListener {
    final NotificationSettingActivity activity;
    final SwitchView switchView;

    HourFormatSwitchListener(NotificationSettingActivity activity, SwitchView switchView) {
        this.activity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onSwitchOn() {
        switchView.setState(true);
        activity.userSettings.setBoolean(activity.userId, "24hour", true);
        // Turning on stores the current epoch milliseconds as a decimal string; turning off stores
        // an empty string, so a non-empty tag records when the flag was last switched on.
        activity.userSettings.setString(activity.userId, "24hourtag", String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void onSwitchOff() {
        switchView.setState(false);
        activity.userSettings.setBoolean(activity.userId, "24hour", false);
        activity.userSettings.setString(activity.userId, "24hourtag", "");
    }
}
