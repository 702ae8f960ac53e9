/*
 * Switch handler that sets the switch's shown state, then passes the new state to the activity's
 * updateSetting with the keys "pushT2" and "sys".
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

class PushSysSwitchListener implements SwitchView.SwitchListener {
    final NotificationSettingActivity activity;
    final SwitchView switchView;

    PushSysSwitchListener(NotificationSettingActivity activity, SwitchView switchView) {
        this.activity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onSwitchOn() {
        switchView.setState(true);
        // Only the boolean differs between the two callbacks; the pair of keys stays the same.
        activity.updateSetting(true, "pushT2", "sys");
    }

    @Override
    public void onSwitchOff() {
        switchView.setState(false);
        activity.updateSetting(false, "pushT2", "sys");
    }
}
