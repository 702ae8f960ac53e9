/*
 * Touch listener for VipInfoRenameActivity that hides the soft keyboard as soon as a press starts
 * on the view.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

class RenameTouchListener implements View.OnTouchListener {
    final VipInfoRenameActivity activity;

    RenameTouchListener(VipInfoRenameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            KeyboardUtils2.hideSoftInput(v, activity.getApplicationContext(), true);
        // Returning false leaves the event unconsumed, so the view still gets its normal touch and
        // click handling.
        return false;
    }
}
