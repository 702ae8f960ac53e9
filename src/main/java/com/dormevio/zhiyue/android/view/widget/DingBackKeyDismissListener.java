/*
 * Back key press closes the success notice: the down event dismisses the dialog given at
 * construction and is consumed, while every other key goes back to the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class DingBackKeyDismissListener implements DialogInterface.OnKeyListener {
    final DingSuccessDialogFragment fragment;
    final Dialog dialog;

    DingBackKeyDismissListener(DingSuccessDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is matched, so the back key's later ACTION_UP returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.dialog.dismiss();
            return true;
        }
        return false;
    }
}
