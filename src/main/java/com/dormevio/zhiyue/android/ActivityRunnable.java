/*
 * Defers a refresh of one activity: when run, it passes that activity to delayedRefresh on the
 * application's currentApp object.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;

class ActivityRunnable implements Runnable {
    final ZhiyueApplication app;

    final Activity activity;

    ActivityRunnable(ZhiyueApplication app, Activity activity) {
        this.app = app;
        this.activity = activity;
    }

    @Override
    public void run() {
        app.currentApp.delayedRefresh(activity);
    }
}
