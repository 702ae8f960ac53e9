/*
 * Ties the phone switch to the phone field and mirrors its position into
 * activity.phoneSwitchState, 1 for on and 0 for off.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.widget.EditText;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.SwitchView;

class SwitchStateListener implements SwitchView.SwitchListener {
    final PostArticleActivity activity;
    final EditText phoneInput;
    final SwitchView switchView;

    SwitchStateListener(PostArticleActivity activity, EditText phoneInput, SwitchView switchView) {
        this.activity = activity;
        this.phoneInput = phoneInput;
        this.switchView = switchView;
    }

    @Override
    public void onSwitchOn() {

        // Switching on is refused while the field is empty: the switch is put back off and the
        // state stays 0.
        if (StringUtils.isEmpty(phoneInput.getText().toString())) {
            switchView.setState(false);
            activity.phoneSwitchState = 0;
        } else {
            switchView.setState(true);
            activity.phoneSwitchState = 1;
        }
    }

    @Override
    public void onSwitchOff() {
        // Switching off always succeeds, whatever the field holds.
        switchView.setState(false);
        activity.phoneSwitchState = 0;
    }
}
