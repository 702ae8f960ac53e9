package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Sets how long the splash waits for the server before it enters on the cached columns
 * (SplashActivity.computeDelay).
 */
class ClipMetaLoadCallback implements AsyncQueryTask.ActionCallback<ClipMetaList> {

    final SplashActivity activity;

    ClipMetaLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ClipMetaList meta, int count) {
        activity.enterAfterDelay(activity.computeDelay(e == null ? meta : null));
    }
}
