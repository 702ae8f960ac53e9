package com.dormevio.zhiyue.android.view.activity.vip;

import kankan.wheel.widget.WheelView;

/**
 * Tracks whether a day wheel is turning, so the timer does not start a second spin.
 */
class WheelScrollListener implements kankan.wheel.widget.b_2 {

    final VipSignInActivity activity;

    WheelScrollListener(VipSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        activity.wheelScrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        activity.wheelScrolling = false;
    }
}
