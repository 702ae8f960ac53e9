/*
 * Touch listener placed on the login screen's root view. It hides the soft keyboard as soon as a
 * finger goes down on blank space, using the owner's application context.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

class KeyboardDismissTouchListener implements View.OnTouchListener {
    final VipLoginActivityView owner;

    KeyboardDismissTouchListener(VipLoginActivityView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils2.hideKeyboard(v,
                    owner.activity.getApplicationContext(), true);
        }
        // Returning false leaves the event unconsumed, so the touched view still gets its normal
        // touch handling.
        return false;
    }
}
