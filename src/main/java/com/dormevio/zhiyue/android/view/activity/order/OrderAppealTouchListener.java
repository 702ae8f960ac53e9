package com.dormevio.zhiyue.android.view.activity.order;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

class OrderAppealTouchListener implements View.OnTouchListener {
    final OrderCustomerAppealActivity activity;

    OrderAppealTouchListener(OrderCustomerAppealActivity orderCustomerAppealActivity) {
        this.activity = orderCustomerAppealActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The keyboard hides as a touch starts. Returning false leaves
        // the event to other handlers.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils2.hideSoftInput(view, activity.getApplicationContext(), true);
        }
        return false;
    }
}
