/*
 * Dialog key listener that consumes the back key on press (ACTION_DOWN). The release and every
 * other key return false and pass through.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN;
    }
}
