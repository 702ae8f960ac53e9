/*
 * Keeps the clear button's visibility in step with the search box: visible for any text, gone when
 * the box is empty.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the search box holds text.
 */
class ResultTextWatcher implements TextWatcher {

    final SquareSearchResultActivity activity;
    final View clearButton;

    ResultTextWatcher(SquareSearchResultActivity activity, View clearButton) {
        this.activity = activity;
        this.clearButton = clearButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace counts here: a box holding only spaces has a length above 0 and so still
        // shows the button.
        clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
