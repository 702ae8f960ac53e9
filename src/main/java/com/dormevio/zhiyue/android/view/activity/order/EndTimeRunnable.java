/*
 * Runs one countdown tick for the detail screen. Unless countdownPaused is set, it refreshes the
 * group status views and, if the clock is still before the product's client end time, schedules
 * the next tick.
 */
package com.dormevio.zhiyue.android.view.activity.order;

class EndTimeRunnable implements Runnable {

    EndTimeRunnable(OrderProductDetailInfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.countdownPaused) {
            return;
        } else {
            long l = System.currentTimeMillis();
            activity.updateGroupStatusViews();
            if (l < activity.productMeta.getClientEndTime()) {
                activity.scheduleTick();
            }
            return;
        }
    }

    final OrderProductDetailInfoActivity activity;
}
