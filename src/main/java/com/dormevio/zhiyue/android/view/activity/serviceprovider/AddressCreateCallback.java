package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * The new address was created: the screen closes with RESULT_OK so the list reloads; a failure shows the server's message.
 */
class AddressCreateCallback implements AsyncQueryTask.ActionCallback<ActionMessage> {

    final AddrCreateActivity activity;

    AddressCreateCallback(AddrCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage result, int count) {
        if (e == null && result != null && result.getCode() == 0) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (result != null && StringUtils.isNotBlank(result.getMessage())) {
            activity.showToast(result.getMessage());
        } else {
            activity.showToast("\u4fdd\u5b58\u5931\u8d25");
        }
    }
}
