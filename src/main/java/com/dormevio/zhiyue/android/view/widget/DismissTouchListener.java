/*
 * Touch listener that runs an optional CuttDialog.ClickListener and then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

final class DismissTouchListener implements View.OnTouchListener {
    final CuttDialog.ClickListener val$clickListener;
    final Dialog val$dialog;

    DismissTouchListener(CuttDialog.ClickListener clickListener, Dialog dialog) {
        this.val$clickListener = clickListener;
        this.val$dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This fires on whatever MotionEvent arrives first, not on a completed tap, and the
        // callback gets the touched view.
        if (this.val$clickListener != null) {
            this.val$clickListener.onClick(v);
        }
        this.val$dialog.dismiss();
        // Returning true consumes the event.
        return true;
    }
}
