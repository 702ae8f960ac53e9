/*
 * SecondHandPriceDialog posts this TimerTask with View.postDelayed, which runs it as a plain
 * Runnable. It focuses the price field and calls KeyboardUtils2 for the keyboard.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.widget.EditText;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

import java.util.TimerTask;

class SecondHandFocusTask extends TimerTask {
    final SecondHandPriceDialog owner;
    final EditText text;

    SecondHandFocusTask(SecondHandPriceDialog secondHandPriceDialog, EditText editText) {
        this.owner = secondHandPriceDialog;
        this.text = editText;
    }

    @Override
    public void run() {
			// Both focusable flags are set first, because requestFocus does nothing on a view that
			// is not focusable.
			this.text.setFocusable(true);
			this.text.setFocusableInTouchMode(true);
			this.text.requestFocus();
        KeyboardUtils2.switchSoftKeyboard(this.text, this.owner.activity, false);
    }
}
