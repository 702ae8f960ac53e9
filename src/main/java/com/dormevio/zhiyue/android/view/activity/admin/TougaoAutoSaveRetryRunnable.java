/*
 * Calls activity.saveDraft when run, so a draft save can be posted and run later.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

class TougaoAutoSaveRetryRunnable implements Runnable {
    final TougaoAutoSaveActivity activity;

    TougaoAutoSaveRetryRunnable(TougaoAutoSaveActivity tougaoAutoSaveActivity) {
        this.activity = tougaoAutoSaveActivity;
    }

    @Override
    public void run() {
        this.activity.saveDraft();
    }
}
