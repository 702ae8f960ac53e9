/*
 * Runnable that calls the activity's refreshData when run, so a data refresh can be handed off as
 * a task.
 */
package com.dormevio.zhiyue.android.view.activity.help;

class ActivityRefreshRunnable implements Runnable {
    ActivityRefreshRunnable(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    final HelpTougaoActivity activity;

    @Override
    public void run() {
        activity.refreshData();
    }
}
