/*
 * Mirrors a SwitchView toggle into per-user settings: each callback first sets the switch's shown
 * state, then stores the same boolean under the "appin" key.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

class AppInSwitchListener implements SwitchView.SwitchListener {
    final NotificationSettingActivity activity;
    final SwitchView switchView;

    AppInSwitchListener(NotificationSettingActivity activity, SwitchView switchView) {
        this.activity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onSwitchOn() {
        switchView.setState(true);
        // userSettings and userId are read from the activity at call time, so the value is stored
        // for whichever user the activity holds when the switch flips.
        activity.userSettings.setBoolean(activity.userId, "appin", true);
    }

    @Override
    public void onSwitchOff() {
        switchView.setState(false);
        activity.userSettings.setBoolean(activity.userId, "appin", false);
    }
}
