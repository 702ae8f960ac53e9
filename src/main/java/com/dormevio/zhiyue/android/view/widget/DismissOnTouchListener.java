/*
 * Touch listener that closes its dialog on any touch.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

final class DismissOnTouchListener implements View.OnTouchListener {
    final Dialog val$dialog;

    DismissOnTouchListener(Dialog dialog) {
        this.val$dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This runs on whatever MotionEvent comes first, not on a finished tap. Returning true
        // consumes it.
        this.val$dialog.dismiss();
        return true;
    }
}
