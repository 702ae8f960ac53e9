/*
 * Touch handler that calls setSoftInput with true on the touched view when a finger goes down.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

class KeyboardTouchListener implements View.OnTouchListener {

    final ProductCommentCustomerActivity activity;

    KeyboardTouchListener(ProductCommentCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils2.setSoftInput(v, activity.getApplicationContext(),
                    true);
        }
        // Returning false leaves the event unconsumed, so the view still runs its own focus and
        // click handling.
        return false;
    }

}
