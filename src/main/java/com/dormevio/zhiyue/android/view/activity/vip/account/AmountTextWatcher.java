/*
 * Watches the amount field and, after each edit, rewrites the activity's money label and enables
 * its save button, both held in fields on RedPacketCreateActivity.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Shows the entered amount as money and allows sending only a positive amount.
 */
class AmountTextWatcher implements TextWatcher {

    final RedPacketCreateActivity activity;

    AmountTextWatcher(RedPacketCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        float amount;
        try {
            // An empty field or unparsable text such as "." throws here.
            amount = Float.parseFloat(s.toString());
        } catch (NumberFormatException e) {
            // Bad input counts as zero, so the label shows the sign with formatMoney(0) and
            // sending stays disabled.
            amount = 0;
        }
        activity.moneyText.setText("\uffe5" + StringUtils.formatMoney(amount));
        // For example, "0" or "-3" leaves the button disabled, while "12.5" enables it.
        activity.saveButton.setEnabled(amount > 0);
    }
}
