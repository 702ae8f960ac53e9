package com.dormevio.zhiyue.android.view.activity.vip;

import kankan.wheel.widget.WheelView;

/**
 * A wheel moved while no spin runs, after the sign state is loaded: the digits are spun again.
 */
class WheelChangeListener implements kankan.wheel.widget.OnWheelChangedListener {

    final VipSignInActivity activity;

    WheelChangeListener(VipSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (!activity.wheelScrolling && activity.userSign != null) {
            activity.startTimer();
        }
    }
}
