package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * Result of saving the profile ad: a progress dialog while it runs; on code 0 the screen closes
 * with RESULT_OK, otherwise the message (or the generic failure) is shown and the form stays.
 * Both steps of the profile ad form save through it (SaveContactCallback for the second).
 */
class SaveAdCallback implements AsyncQueryTask.ActionCallback<ActionMessage> {

    final FrameActivity activity;
    Dialog progressDialog;

    SaveAdCallback(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        progressDialog = CuttDialog.createLoadingDialog(activity.getActivity(), activity.getLayoutInflater(), R.string.submitting);
        progressDialog.show();
    }

    @Override
    public void handle(Exception e, ActionMessage result, int count) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (e == null && result != null && result.getCode() == 0) {
            activity.notice("提交成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (result != null && StringUtils.isNotBlank(result.getMessage())) {
            activity.notice(result.getMessage());
        } else {
            activity.notice(activity.getString(R.string.action_fail) + (e != null ? ":" + e.getMessage() : ""));
        }
    }
}
