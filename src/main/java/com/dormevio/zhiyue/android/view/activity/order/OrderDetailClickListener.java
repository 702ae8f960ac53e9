/*
 * Opens the placed-order detail screen for the order bound to an item holder, passing the order
 * id, the activity's type field and 0 as the last argument of startForResult.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailClickListener implements android.view.View.OnClickListener {
    final OrderPlacedListActivity.OrderAdapter.ItemHolder holder;
    /**
     * Bound when the listener is made, so a click does not look the row up again.
     */
    final OrderOrderMeta meta;

    OrderDetailClickListener(OrderPlacedListActivity.OrderAdapter.ItemHolder itemholder, OrderOrderMeta orderordermeta) {
        holder = itemholder;
        meta = orderordermeta;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        OrderPlacedDetailActivity.startForResult(holder.adapter.activity.getActivity(), meta.getOrderId(), holder.adapter.activity.type, 0);
        NBSActionInstrumentation.onClickEventExit();
    }
}
