/*
 * Handles the server reply to a cancel-order request started by ServiceOrderCancelClickListener,
 * reaching the detail activity through that listener's activity field. Code 0 confirms with a
 * toast, sets RESULT_OK and closes the screen. Any other code shows the server message and keeps
 * the screen open. A null reply shows a generic error toast.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class ServiceOrderCancelCallback implements AsyncQueryTask.ActionCallback {
    final ServiceOrderCancelClickListener owner;

    ServiceOrderCancelCallback(ServiceOrderCancelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Exception error, Object data, int taskId) {
        handleCancelResult(error, (ActionMessage) data, taskId);
    }

    /**
     * The error argument is never checked, only the reply, and taskId is unused.
     */
    public void handleCancelResult(Exception error, ActionMessage response, int taskId) {
        if (response != null) {
            if (response.getCode() == 0) {
                ToastUtils.showToast(this.owner.activity, "取消订单成功");
                // RESULT_OK tells the caller the order was cancelled.
                this.owner.activity.setResult(Activity.RESULT_OK);
                this.owner.activity.finish();
                return;
            }
            ToastUtils.showToast(this.owner.activity, response.getMessage());
            return;
        }
        ToastUtils.showToast(this.owner.activity, "系统出错了");
    }

    @Override
    public void onBegin() {
    }
}
