package com.dormevio.zhiyue.android.view.activity.vip;

/**
 * Spins the four day wheels to the digits of continueDays, unless they are already turning.
 */
class TimerRunnable implements Runnable {

    final VipSignInActivity activity;

    TimerRunnable(VipSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.wheelScrolling) {
            return;
        }
        Integer[] digits = activity.splitContinueDays();
        activity.scrollSlots(digits[0], digits[1], digits[2], digits[3]);
    }
}
