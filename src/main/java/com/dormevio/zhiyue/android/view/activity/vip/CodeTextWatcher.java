package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by the four code boxes: after each typed digit the focus moves to the next empty box,
 * and once all four hold a digit the login is submitted.
 */
class CodeTextWatcher implements TextWatcher {
    final VipCodeLoginController owner;

    CodeTextWatcher(VipCodeLoginController owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            return;
        }
        if (!owner.submitLogin()) {
            owner.resetCodeFocus();
        }
    }
}
