package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** The phone field of the code login: the clear button shows while the field holds text. */
class PhoneTextWatcher implements TextWatcher {
    final VipCodeLoginController controller;

    PhoneTextWatcher(VipCodeLoginController controller) {
        this.controller = controller;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (controller.phoneClearView != null) {
            controller.phoneClearView.setVisibility(s != null && s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
