/*
 * Hides the soft keyboard when a touch starts on the order-confirm screen's view, without
 * consuming the touch.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

class ConfirmTouchListener implements View.OnTouchListener {
    final OrderProductPlaceConfirmActivity activity;

    ConfirmTouchListener(OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // It acts only on ACTION_DOWN, so the keyboard is hidden once per gesture and not on every
        // move event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils2.hideSoftInput(v, activity.getApplicationContext(), true);
        }
        // Returning false leaves the event unconsumed, so the view's normal touch and click
        // handling still runs.
        return false;
    }
}
