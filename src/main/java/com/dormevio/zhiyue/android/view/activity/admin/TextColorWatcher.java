/*
 * Text watcher that recolors a target view by whether a source view is empty: the empty color when
 * the source has no text, the filled color otherwise. Only afterTextChanged acts. It reads the
 * source view's text rather than the Editable passed in, so the source view decides the color
 * whichever field the watcher is attached to.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

class TextColorWatcher implements TextWatcher{
    final TextView sourceView;
    final TextView targetView;
    /**
     * Set from the constructor's defColor argument.
     */
    final int emptyColor;
    final int filledColor;
    final TougaoContactEditActivity activity;

    TextColorWatcher(TougaoContactEditActivity activity, TextView sourceView, TextView targetView, int defColor, int filledColor) {
        this.activity = activity;
        this.sourceView = sourceView;
        this.targetView = targetView;
        this.emptyColor = defColor;
        this.filledColor = filledColor;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(sourceView.getText())) {
            targetView.setTextColor(emptyColor);
        } else {
            targetView.setTextColor(filledColor);
        }
    }
}
