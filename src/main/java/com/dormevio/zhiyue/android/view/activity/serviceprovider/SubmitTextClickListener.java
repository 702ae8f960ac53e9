/*
 * Handles the reply to an order cancel request sent by DismissClickListenerB and reaches the order
 * list activity through that parent. Code 0 toasts success and reloads the list, another code
 * toasts the server's message, and a null reply toasts a generic error.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * 订单列表 取消订单事件
 */
class SubmitTextClickListener implements AsyncQueryTask.ActionCallback<ActionMessage> {

    final DismissClickListenerB parent;

    SubmitTextClickListener(DismissClickListenerB parent) {
        this.parent = parent;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception e, ActionMessage result, int page) {
        onResult(e, result, page);
    }

    public void onResult(Exception e, ActionMessage meta, int pageNo) {
        if (meta != null) {
            if (meta.getCode() == 0) {
                ToastUtils.show(parent.activity, "取消订单成功");
                // The list is reloaded only on success, so a failed cancel leaves the displayed
                // orders unchanged.
                parent.activity.refreshOrders(false);
            } else {
                ToastUtils.show(parent.activity, meta.getMessage());
            }

        } else {
            ToastUtils.show(parent.activity, "系统出错了");
        }
    }
}
