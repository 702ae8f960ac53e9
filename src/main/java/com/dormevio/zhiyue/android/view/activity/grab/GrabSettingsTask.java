/*
 * Fetches the red-packet settings through the activity's app model when the query task runs
 * execute. The activity is held only to reach that model, and a failure leaves execute as an
 * exception.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.model.meta.grab.GrabSettingsMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Fetches the red-packet settings: the kinds and the fees.
 */
class GrabSettingsTask extends AsyncQueryTask<GrabSettingsMeta> {
    final ApplyGrabActivity activity;

    GrabSettingsTask(ApplyGrabActivity activity) {
        this.activity = activity;
    }

    @Override
    protected GrabSettingsMeta execute() throws Exception {
        return activity.app.getModel().getGrabSettingsMeta();
    }
}
