/*
 * Runnable that starts an AppClipsUpdateTask when run. It passes itself to the task, which gives
 * the task access to the stored activity and application.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.ZhiyueApplication;

class StartupTaskRunnable implements Runnable {
    final AbstractMenuActivity activity;
    final ZhiyueApplication application;

    StartupTaskRunnable(AbstractMenuActivity activity, ZhiyueApplication application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    public void run() {
        new AppClipsUpdateTask(this).execute();
    }
}
