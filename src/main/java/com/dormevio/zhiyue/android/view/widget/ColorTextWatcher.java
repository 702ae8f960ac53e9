/*
 * Keeps a label's color in step with whether an edit view holds text: #333333 when it does,
 * #999999 when it is blank. Only afterTextChanged acts, and the other two callbacks are empty.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.StringUtils;

final class ColorTextWatcher implements TextWatcher {
    final AutoHideSoftInputEditView val$editView;
    final TextView val$textView;

    ColorTextWatcher(AutoHideSoftInputEditView autoHideSoftInputEditView, TextView textView) {
        this.val$editView = autoHideSoftInputEditView;
        this.val$textView = textView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the edit view's current text, not the Editable argument, and tests it with
        // StringUtils.isNotBlank.
        if (StringUtils.isNotBlank(this.val$editView.getText().toString())) {
            this.val$textView.setTextColor(Color.parseColor("#333333"));
        } else {
            this.val$textView.setTextColor(Color.parseColor("#999999"));
        }
    }
}
