/*
 * Hides the soft keyboard as soon as a touch starts on the watched view.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

class TouchHideKeyboardListener implements android.view.View.OnTouchListener {

    final PublishActivity activity;

    TouchHideKeyboardListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils2.hideKeyboard(v, activity.getApplicationContext(), true);
        }
        // Returning false leaves the event unconsumed, so the view still handles its normal clicks
        // and scrolling.
        return false;
    }
}
