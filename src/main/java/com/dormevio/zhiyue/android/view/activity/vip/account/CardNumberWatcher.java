/*
 * Keeps the card number field in the form that StringUtils.formatCardNumber produces, and hides
 * the warning text on every edit.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

class CardNumberWatcher implements TextWatcher {

    final VipAccountCardBindActivity activity;

    CardNumberWatcher(VipAccountCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String formatted = StringUtils.formatCardNumber(text);
        // setText runs this watcher again, so this equality check is what ends the nesting once
        // the text matches its formatted form. The cursor is then moved to the end of the new
        // text, because replacing the text resets its position.
        if(!StringUtils.equals(text, formatted)) {
            ((EditText)this.activity.findViewById(R.id.edit_card_num)).setText(formatted);
            ((EditText)this.activity.findViewById(R.id.edit_card_num)).setSelection(formatted.length());
        }

        // The warning is hidden on every edit, including the nested pass triggered by setText.
        this.activity.findViewById(R.id.text_warning).setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
