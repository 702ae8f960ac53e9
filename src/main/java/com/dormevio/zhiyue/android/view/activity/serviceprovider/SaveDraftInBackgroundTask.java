/*
 * Counterpart of PublishPostCallback for removing the product from the collection: the same
 * lock-then-restore of the button around the request, with the selected flag cleared on success
 * and a toast on failure.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Removing the product from the collection: on success the icon shows it uncollected. The button is locked while the request runs.
 */
class SaveDraftInBackgroundTask implements AsyncQueryTask.ActionCallback<ActionMessage> {

    final ServiceDetailInfoActivity activity;
    final View button;

    SaveDraftInBackgroundTask(ServiceDetailInfoActivity activity, View button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onBegin() {
        button.setClickable(false);
    }

    @Override
    public void handle(Exception e, ActionMessage result, int count) {
        // Clickability returns before the outcome is known, so a failed removal can be retried at
        // once.
        button.setClickable(true);
        if (e == null && result != null && result.getCode() == 0) {
            // ImageChangeListener sets this same flag from the server's answer, so the two agree
            // until the next query.
            button.setSelected(false);
        } else {
            ToastUtils.show(activity, activity.getString(R.string.action_fail)
                    + (result != null ? result.getMessage() : ""));
        }
    }
}
