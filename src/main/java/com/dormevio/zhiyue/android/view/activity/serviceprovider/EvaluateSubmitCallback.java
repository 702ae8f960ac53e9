/*
 * Drives the submit button and header progress of ServiceEvaluteActivity around the evaluation
 * request: onBegin locks the screen, and handle unlocks it and then branches on the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Result of posting the evaluation: on code 0 the screen closes with RESULT_OK; otherwise the
 * message is shown and the submit button can be used again.
 */
class EvaluateSubmitCallback implements AsyncQueryTask.ActionCallback<ActionMessage> {

    final ServiceEvaluteActivity activity;

    EvaluateSubmitCallback(ServiceEvaluteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        // Disabling first stops a second tap from posting another evaluation while this one is
        // still in flight.
        activity.findViewById(R.id.bt_lae_submit).setEnabled(false);
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, ActionMessage result, int count) {
        // Progress and button are restored before the result is examined, so every path, including
        // an exception, leaves the screen usable.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        activity.findViewById(R.id.bt_lae_submit).setEnabled(true);
        if (e == null && result != null && result.getCode() == 0) {
            ToastUtils.showToast(activity, "评价成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            // A null result or a blank message falls back to the generic action_fail string; the
            // exception itself is never shown.
            ToastUtils.showToast(activity, result != null && StringUtils.isNotBlank(result.getMessage())
                    ? result.getMessage() : activity.getString(R.string.action_fail));
        }
    }
}
