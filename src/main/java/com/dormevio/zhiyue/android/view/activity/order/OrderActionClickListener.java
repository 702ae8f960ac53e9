/*
 * Handles a click on an order row's action button: it looks up the row's order, disables the
 * button and sends a cancel request for that order id, with the reply handled by
 * OrderActionCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderActionClickListener implements android.view.View.OnClickListener {
    final com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity.OrderAdapter adapter;

    OrderActionClickListener(com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity.OrderAdapter orderadapter) {
        adapter = orderadapter;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        OrderOrderMeta orderordermeta = adapter.getMetaFromView(view);
        // A view that maps to no order does nothing, and the button stays enabled.
        if(orderordermeta != null) {
            String s = orderordermeta.getOrderId();
            // Disabling first blocks repeat taps while the request runs; the callback re-enables
            // it.
            view.setEnabled(false);
            adapter.activity.orderRequester.cancelOrder(s, "", "", new OrderActionCallback(this, view));
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
