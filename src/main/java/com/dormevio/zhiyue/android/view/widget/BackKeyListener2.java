/*
 * Keeps the Back key from closing a ScoreDingDialog by consuming the key press.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener2 implements DialogInterface.OnKeyListener {
    final ScoreDingDialog dialog;

    BackKeyListener2(ScoreDingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the Back key's down event is consumed; every other key and action returns false, so
        // the dialog handles it normally.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        } else {
            return false;
        }
    }
}
