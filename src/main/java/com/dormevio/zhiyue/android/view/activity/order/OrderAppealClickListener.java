/*
 * Opens the customer appeal screen for the order behind a clicked row, after hiding the soft
 * keyboard.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderAppealClickListener implements android.view.View.OnClickListener {
    final OrderPlacedListActivity.OrderAdapter adapter;

    OrderAppealClickListener(OrderPlacedListActivity.OrderAdapter orderadapter) {
        adapter = orderadapter;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        OrderOrderMeta orderordermeta = adapter.getMetaFromView(view);
        // Nothing happens when the view maps to no order.
        if(orderordermeta != null) {
            String s = orderordermeta.getOrderId();
            KeyboardUtils2.hideSoftInput(view);
            // The int pay type is passed as text, so type 2 becomes "2"; the trailing 2 is passed
            // unchanged.
            OrderCustomerAppealActivity.start(adapter.activity.getActivity(), s, Integer.valueOf(orderordermeta.getPay().getType()).toString(), 2);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
