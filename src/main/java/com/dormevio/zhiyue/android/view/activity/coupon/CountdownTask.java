/*
 * One tick of the coupon detail countdown, posted every second through the controller's handler.
 * It redraws the timer, reschedules itself while the start or end time is still ahead, and fires
 * each start or end listener once.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

class CountdownTask implements Runnable {

    final CouponDetailController outer;

    CountdownTask(CouponDetailController couponDetailController) {
        this.outer = couponDetailController;
    }

    @Override
    public void run() {
        // stopCountdown sets this flag, so a tick still queued returns without redrawing or
        // rescheduling.
        if (outer.stopped)
            return;

        long now = System.currentTimeMillis();
        this.outer.updateCountdown(now);
        if (now < this.outer.clientStartTime || now < this.outer.clientEndTime)
            this.outer.scheduleTick();
        if (this.outer.startListener != null
                && now >= this.outer.clientStartTime) {
            this.outer.startListener.onStart();
            this.outer.startListener = null;
        }
        if (this.outer.endListener != null && now >= this.outer.clientEndTime && this.outer.clientEndTime != -1) {
            this.outer.endListener.onEnd();
            this.outer.endListener = null;
        }
    }
}
