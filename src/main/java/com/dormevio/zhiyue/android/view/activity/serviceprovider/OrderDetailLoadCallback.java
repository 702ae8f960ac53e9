/*
 * Applies the result of an asynchronous order-detail load to ServiceOrderDetailActivity, with the
 * same three outcomes as OrderDetailCallback. When data is present it is stored in orderData and
 * shown through setData. A null response, or one without data, ends in a toast and finish().
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class OrderDetailLoadCallback implements AsyncQueryTask.ActionCallback {
    final ServiceOrderDetailActivity activity;

    OrderDetailLoadCallback(ServiceOrderDetailActivity serviceOrderDetailActivity) {
        this.activity = serviceOrderDetailActivity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception error, Object data, int taskId) {
        handleOrderLoadResult(error, (OrderDetailMeta) data, taskId);
    }

    /**
     * Only orderMeta is inspected; error and taskId are ignored, so a failed query that delivers a
     * null result falls into the first branch.
     */
    public void handleOrderLoadResult(Exception error, OrderDetailMeta orderMeta, int taskId) {
        if (orderMeta == null) {
            ToastUtils.showToast(this.activity, "系统出错了");
            this.activity.finish();
        } else if (orderMeta.getData() != null) {
            this.activity.orderData = orderMeta.getData();
            this.activity.setData();
        } else {
            ToastUtils.showToast(this.activity, orderMeta.getMessage());
            this.activity.finish();
        }
    }
}
