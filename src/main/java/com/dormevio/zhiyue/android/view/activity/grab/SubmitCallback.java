package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Outcome of applying for the red packet: success closes the form with RESULT_OK; failure shows
 * the server's message and lets the user try again.
 */
class SubmitCallback implements AsyncQueryTask.ActionCallback<ActionMessage> {
    final ApplyGrabActivity activity;

    SubmitCallback(ApplyGrabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.okButton.setEnabled(false);
    }

    @Override
    public void handle(Exception e, ActionMessage message, int count) {
        activity.okButton.setEnabled(true);
        if (e == null && message != null && message.getCode() == 0) {
            activity.showMessage("提交成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showMessage(message != null && StringUtils.isNotBlank(message.getMessage())
                    ? message.getMessage() : "提交失败");
        }
    }
}
