/*
 * Confirms cancelling one order from the order list. On a tap it sends a cancel request for the
 * held order's id through a new CollectionApi. SubmitTextClickListener handles the reply and
 * reaches the activity through this listener.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.view.task.CollectionApi;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 订单列表  取消订单事件
 */
@NBSInstrumented
class DismissClickListenerB implements CuttDialog.ClickListener {

    final ServiceOrderListActivity activity;

    /**
     * The order this dialog was opened for; only its order id is sent.
     */
    final OrderDetailDataMeta meta;

    DismissClickListenerB(ServiceOrderListActivity activity, OrderDetailDataMeta meta) {
        this.activity = activity;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        CollectionApi collectionApi = new CollectionApi(
                ZhiyueApplication.getInstance());
        // The toasts and the list refresh for this request are done in SubmitTextClickListener,
        // not here.
        collectionApi.cancelOrder(meta.getOrder_id(), new SubmitTextClickListener(this));
        NBSActionInstrumentation.onClickEventExit();
    }

}
