/*
 * Consumes the back key's down event for the price edit dialog, so no further handling is applied
 * to it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

class PriceEditKeyListener implements OnKeyListener {
    final PriceEditDialog owner;

    PriceEditKeyListener(PriceEditDialog priceEditDialog) {
        this.owner = priceEditDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // i is the key code; a back key-up event, or any other key, returns false and gets the
        // dialog's normal handling.
        boolean isBackPressed = true;
        // Only a back press is consumed, and every other key passes through.
        if ((i != KeyEvent.KEYCODE_BACK) || (keyEvent.getAction() != KeyEvent.ACTION_DOWN)) {
            isBackPressed = false;
        }
        return isBackPressed;
    }
}
