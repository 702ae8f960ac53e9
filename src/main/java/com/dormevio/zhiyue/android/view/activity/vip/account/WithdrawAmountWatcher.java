/*
 * Checks the typed withdrawal amount against the activity's amount field, enabling the apply
 * button and toggling the over-limit warning.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dormevio.zhiyue.android.R;

class WithdrawAmountWatcher implements TextWatcher {

    final VipAccountWithdrawApplyActivity activity;

    WithdrawAmountWatcher(VipAccountWithdrawApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Float value;
        try {
            // Empty or non-numeric text throws NumberFormatException here. That case disables the
            // button but hides the warning, since there is no amount to compare.
            value = Float.valueOf(editable.toString());
        } catch (Exception e) {
            this.activity.findViewById(R.id.btn_apply).setEnabled(false);
            this.activity.findViewById(R.id.tv_vawa_alarm).setVisibility(View.GONE);
            return;
        }

        // For example, with amount 50, typing 60 disables the button and shows the warning, while
        // 50 or 20 enables it and hides the warning; an equal amount is allowed.
        if(value.floatValue() > this.activity.amount) {
            this.activity.findViewById(R.id.btn_apply).setEnabled(false);
            this.activity.findViewById(R.id.tv_vawa_alarm).setVisibility(View.VISIBLE);
        } else {
            this.activity.findViewById(R.id.btn_apply).setEnabled(true);
            this.activity.findViewById(R.id.tv_vawa_alarm).setVisibility(View.GONE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
