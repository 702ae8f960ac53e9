/*
 * Key listener that closes its captured dialog when the back key is pressed.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    final Dialog val$dialog;

    BackKeyDismissListener(Dialog dialog) {
        this.val$dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts only on back key-down. Key-up and other keys are not consumed.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // If the dialog is already hidden, the key is left unconsumed so normal back handling goes
        // on.
        if (!this.val$dialog.isShowing()) {
            return false;
        }
        this.val$dialog.dismiss();
        // Returning true after dismissing consumes the key, so it does not also reach the window
        // behind.
        return true;
    }
}
