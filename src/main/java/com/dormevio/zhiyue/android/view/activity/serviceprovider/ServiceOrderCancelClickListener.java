/*
 * Dialog button listener on ServiceOrderDetailActivity that sends a cancel request for the order
 * currently shown. It takes the order id from the activity's orderData and lets
 * ServiceOrderCancelCallback handle the reply.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.CollectionApi;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceOrderCancelClickListener implements CuttDialog.ClickListener {
    final ServiceOrderDetailActivity activity;

    ServiceOrderCancelClickListener(ServiceOrderDetailActivity serviceOrderDetailActivity) {
        this.activity = serviceOrderDetailActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // orderData must already be loaded when this runs, because its order id is read without a
        // null check.
        new CollectionApi(ZhiyueApplication.getInstance()).cancelOrder(this.activity.orderData.getOrder_id(), new ServiceOrderCancelCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
