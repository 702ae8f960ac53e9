package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Swallows the back key, so the dialog closes only through its own buttons.
 */
final class DraftChoiceListener implements DialogInterface.OnKeyListener {

    DraftChoiceListener() {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
