/*
 * Hides the soft keyboard when a touch starts on the watched view of the product edit screen.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

class OrderEditTouchListener implements View.OnTouchListener {

    OrderEditTouchListener(
            OrderProductDetailEditActivity orderProductDetailEditActivity) {
        this.activity = orderProductDetailEditActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils2.hideSoftInput(v,
                    activity.getApplicationContext(), true);
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }

    final OrderProductDetailEditActivity activity;
}
