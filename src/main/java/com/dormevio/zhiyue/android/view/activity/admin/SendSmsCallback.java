/*
 * Finishes an SMS-code request: only a result with no exception, a non-null wrapper and code 0
 * starts the countdown timer; every other outcome makes the send button clickable again so the
 * user can retry.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SendSmsCallback implements AsyncQueryTask.ActionCallback<CommonResponseWrapper<String>> {
    final SendSmsClickListener parent;

    SendSmsCallback(SendSmsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(final Exception exception,
                       final CommonResponseWrapper<String> result, int flag) {
        if (exception == null && result != null && result.getCode() == 0) {
            parent.successCallback.start();
        } else {
            parent.sendButton.setClickable(true);
        }
    }
}
