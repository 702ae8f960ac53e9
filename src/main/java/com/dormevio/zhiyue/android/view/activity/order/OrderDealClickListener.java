/*
 * Handles a click on a row's confirm button: it looks up the row's order, disables the button,
 * shows the adapter's dealing dialog and asks the order requester to confirm that order, reporting
 * to OrderDealCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDealClickListener implements android.view.View.OnClickListener {
    final com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity.OrderAdapter adapter;

    OrderDealClickListener(com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity.OrderAdapter orderadapter) {
        adapter = orderadapter;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        OrderOrderMeta orderordermeta = adapter.getMetaFromView(view);
        // No order for the view means no request.
        if(orderordermeta != null) {
            String s = orderordermeta.getOrderId();
            // The button and the dialog are both reset by the callback, which receives this view,
            // whatever the outcome.
            view.setEnabled(false);
            adapter.showDialog(R.string.order_dealing_shop_text);
            adapter.activity.orderRequester.confirmOrder(s, new OrderDealCallback(this, view));
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
