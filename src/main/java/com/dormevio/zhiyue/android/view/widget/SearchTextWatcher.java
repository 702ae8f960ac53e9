package com.dormevio.zhiyue.android.view.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The @-user search box: the clear button shows only while there is text, and every change
 * searches again from the start; an emptied box searches nothing.
 */
class SearchTextWatcher implements TextWatcher {
    final AtUserSearchDialog dialog;

    SearchTextWatcher(AtUserSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean hasText = s != null && s.toString().trim().length() > 0;
        if (dialog.clearButton != null) {
            dialog.clearButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
        }
        if (hasText) {
            dialog.searchUsers(true);
        }
    }
}
