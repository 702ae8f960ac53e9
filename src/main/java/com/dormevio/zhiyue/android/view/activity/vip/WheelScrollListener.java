package com.dormevio.zhiyue.android.view.activity.vip;

import kankan.wheel.widget.WheelView;

/**
 * Tracks whether any of the day wheels is turning, so the timer does not start a second spin:
 * the four wheels stop one after another, and the spin ends with the last.
 */
class WheelScrollListener implements kankan.wheel.widget.OnWheelScrollListener {

    final VipSignInActivity activity;
    private int turning;

    WheelScrollListener(VipSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        turning++;
        activity.wheelScrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        turning--;
        activity.wheelScrolling = turning > 0;
    }
}
