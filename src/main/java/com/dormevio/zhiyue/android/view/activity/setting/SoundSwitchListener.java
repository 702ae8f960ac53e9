/*
 * Switch handler that sets the switch's shown state, then passes the new state to the activity's
 * updateSetting with a null first key and "sound".
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

class SoundSwitchListener implements SwitchView.SwitchListener {
    final NotificationSettingActivity activity;
    final SwitchView switchView;

    SoundSwitchListener(NotificationSettingActivity activity, SwitchView switchView) {
        this.activity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onSwitchOn() {
        switchView.setState(true);
        // Unlike the push switches, this one passes null where they pass a push key.
        activity.updateSetting(true, null, "sound");
    }

    @Override
    public void onSwitchOff() {
        switchView.setState(false);
        activity.updateSetting(false, null, "sound");
    }
}
