package com.dormevio.zhiyue.android.view.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the linkage button (and so hides or shows its linked view) only while it holds text.
 */
class LinkageTextWatcher implements TextWatcher {
    final LinkageButton button;

    LinkageTextWatcher(LinkageButton button) {
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.button.setVisibility(s == null || s.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
