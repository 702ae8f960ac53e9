/*
 * Tracks whether a finger is on the headline area by setting CallHomeView.touching on down and
 * clearing it on up, cancel or outside events.
 */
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
        // UP, CANCEL and OUTSIDE end the touch.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            callHomeView.touching = true;
            return false;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            callHomeView.touching = false;
        }
        // Always returns false, so the event is never consumed and the pager and click handlers
        // still receive it.
        return false;
    }
}
