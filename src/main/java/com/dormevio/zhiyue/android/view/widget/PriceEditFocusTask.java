/*
 * Focuses the price field and calls KeyboardUtils2 for the keyboard. It is a TimerTask, but
 * View.postDelayed runs it as a plain Runnable.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.widget.EditText;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

import java.util.TimerTask;

class PriceEditFocusTask extends TimerTask {
    final PriceEditDialog owner;
    final EditText text;

    PriceEditFocusTask(PriceEditDialog priceEditDialog, EditText editText) {
        this.owner = priceEditDialog;
        this.text = editText;
    }

    @Override
    public void run() {
        // requestFocus has no effect on a view that is not focusable, so both flags are set first.
        this.text.setFocusable(true);
        this.text.setFocusableInTouchMode(true);
        this.text.requestFocus();
        KeyboardUtils2.switchSoftKeyboard(this.text, this.owner.activity, false);
    }
}
