/*
 * Hides the soft keyboard on ACTION_DOWN only. It returns false so the touch is not consumed and
 * the view's own handling, such as scrolling or clicks, still runs.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

class TouchHideKeyboardListener implements View.OnTouchListener {

    private final VipCodeLoginRegestUserInfoActivity activity;

    TouchHideKeyboardListener(VipCodeLoginRegestUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils2.hideSoftInput(v, activity.getApplicationContext(), true);
        }
        return false;
    }
}
