/*
 * Touch listener for the withdraw screen that hides the soft keyboard when a touch begins, like
 * the bind screen's counterpart.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

class WithdrawHideKeyboardTouchListener implements View.OnTouchListener {

    final VipAccountWithdrawApplyActivity activity;

    WithdrawHideKeyboardTouchListener(VipAccountWithdrawApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Hide the soft keyboard on ACTION_DOWN
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils2.hideSoftInput(view, this.activity.getApplicationContext(), true);
        }

        // Returning false keeps the event unconsumed, so the view's own touch handling still runs.
        return false;
    }
}
