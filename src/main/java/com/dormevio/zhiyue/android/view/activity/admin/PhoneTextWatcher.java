/*
 * Keeps the phone hint and the phone switch in line with the phone field after each edit. The hint
 * shows unless the field holds exactly the number stored in activity.tel, and clearing the field
 * also switches the phone option off.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.SwitchView;

class PhoneTextWatcher implements TextWatcher {
    final PostArticleActivity activity;
    final EditText phoneInput;
    final LinearLayout hintLayout;
    final SwitchView switchView;

    PhoneTextWatcher(PostArticleActivity activity, EditText phoneInput, LinearLayout hintLayout, SwitchView switchView) {
        this.activity = activity;
        this.phoneInput = phoneInput;
        this.hintLayout = hintLayout;
        this.switchView = switchView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The field is read again instead of using s; for example, with tel "123", typing "12"
        // shows the hint and "123" hides it.
        if (StringUtils.isEmpty(phoneInput.getText().toString()) || !phoneInput.getText().toString().equals(activity.tel)) {
            hintLayout.setVisibility(View.VISIBLE);
        } else {
            hintLayout.setVisibility(View.GONE);
        }

        // An empty field forces the switch off and resets phoneSwitchState to 0, matching what
        // SwitchStateListener does when the switch is turned on with no number.
        if (StringUtils.isEmpty(phoneInput.getText().toString())) {
            switchView.setState(false);
            activity.phoneSwitchState = 0;
        }
    }
}
