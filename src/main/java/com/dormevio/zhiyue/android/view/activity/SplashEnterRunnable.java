package com.dormevio.zhiyue.android.view.activity;

/**
 * Enters the app once the wait that SplashActivity.enterAfterDelay set is over (unless the start
 * data came in first and the app is already entered).
 */
class SplashEnterRunnable implements Runnable {

    final SplashActivity activity;

    SplashEnterRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.doEnter(activity.enterCode);
    }
}
