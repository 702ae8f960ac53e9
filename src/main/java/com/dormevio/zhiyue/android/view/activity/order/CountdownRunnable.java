package com.dormevio.zhiyue.android.view.activity.order;

/**
 * While the order's QR code is shown, the order is fetched again after 5 seconds, so a scan at the
 * shop updates the screen; the refreshed screen starts the next countdown if the code still
 * shows. stopCountdown cancels it.
 */
class CountdownRunnable implements Runnable {

    final OrderPlacedDetailActivity activity;

    CountdownRunnable(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdownStopped || activity.isFinishing()) {
            return;
        }
        activity.fetchOrder();
    }
}
