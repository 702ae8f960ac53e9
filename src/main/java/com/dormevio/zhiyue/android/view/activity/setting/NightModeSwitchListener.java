/*
 * Switch handler that sets the switch's shown state, then passes the new state to the activity's
 * updateSetting with the keys "pushND" and "night".
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

class NightModeSwitchListener implements SwitchView.SwitchListener {
    final NotificationSettingActivity activity;
    final SwitchView switchView;

    NightModeSwitchListener(NotificationSettingActivity activity, SwitchView switchView) {
        this.activity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onSwitchOn() {
        switchView.setState(true);
        // The shown state is changed before the setting is stored, and both callbacks pass the
        // same keys, differing only in the boolean.
        activity.updateSetting(true, "pushND", "night");
    }

    @Override
    public void onSwitchOff() {
        switchView.setState(false);
        activity.updateSetting(false, "pushND", "night");
    }
}
