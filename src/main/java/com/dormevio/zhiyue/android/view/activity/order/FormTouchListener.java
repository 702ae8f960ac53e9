package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

/**
 * A touch on the form outside the fields hides the keyboard; the touch is not consumed.
 */
class FormTouchListener implements View.OnTouchListener {

    final OrderProductDetailEditActivity activity;

    FormTouchListener(OrderProductDetailEditActivity activity) {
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
