package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.MotionEvent;
import android.view.View;

class HeaderTouchListener implements View.OnTouchListener {
    final CallHomeView callHomeView;

    HeaderTouchListener(CallHomeView callHomeView) {
        this.callHomeView = callHomeView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 0 is ACTION_DOWN; 1, 3 and 4 are UP, CANCEL and OUTSIDE, which end the touch.
        if (motionEvent.getAction() == 0) {
            callHomeView.touching = true;
            return false;
        }
        if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3 || motionEvent.getAction() == 4) {
            callHomeView.touching = false;
        }
        // Always returns false, so the event is not consumed and still reaches the pager.
        return false;
    }
}
