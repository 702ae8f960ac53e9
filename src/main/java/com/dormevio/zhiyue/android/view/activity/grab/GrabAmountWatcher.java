/*
 * Calls the activity's recalculate after every edit of the amount field, so the fee and total
 * follow the text. The before and during hooks are left empty on purpose.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each change of the amount recomputes the fee and the total.
 */
class GrabAmountWatcher implements TextWatcher {
    final ApplyGrabActivity activity;

    GrabAmountWatcher(ApplyGrabActivity activity) {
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
        // This runs after the text is final, so recalculate reads the new value and not the old
        // one.
        activity.recalculate();
    }
}
