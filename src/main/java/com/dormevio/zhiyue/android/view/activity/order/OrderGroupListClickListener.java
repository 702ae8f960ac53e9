/*
 * Opens the group product order list for a group item, passing the order id, status, tag name, the
 * order's group-status and action values, and 7 as the last argument.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderGroupListClickListener implements android.view.View.OnClickListener {
    final OrderPlacedListActivity.OrderAdapter.GroupItemHolder holder;
    final OrderOrderMeta meta;
    /**
     * Given at construction rather than read from the order.
     */
    final int status;
    final String tagName;

    OrderGroupListClickListener(OrderPlacedListActivity.OrderAdapter.GroupItemHolder groupitemholder, OrderOrderMeta orderordermeta, int i, String s) {
        holder = groupitemholder;
        meta = orderordermeta;
        status = i;
        tagName = s;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The status is turned into text by appending it to an empty string, so status 3 becomes
        // "3".
        OrderGroupProductOrderListActivity.start(holder.adapter.activity.getActivity(), meta.getOrderId(), (new StringBuilder()).append("").append(status).toString(), tagName, meta.getIsGroupStatus(), meta.getIsAction(), 7);
        NBSActionInstrumentation.onClickEventExit();
    }
}
