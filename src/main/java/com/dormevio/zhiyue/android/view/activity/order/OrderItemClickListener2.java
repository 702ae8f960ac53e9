/*
 * Opens the item linked to an order when its row is tapped, then reports an order-item action log
 * with the order id, item id, 0 and the SHOP action type.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.item.ItemLauncher;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderItemClickListener2 implements android.view.View.OnClickListener {
    final com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity.OrderAdapter.ItemHolder holder;
    /**
     * Fixed at construction; both the launch and the log read this order.
     */
    final OrderOrderMeta meta;

    OrderItemClickListener2(OrderPlacedListActivity.OrderAdapter.ItemHolder itemholder, OrderOrderMeta orderordermeta) {
        holder = itemholder;
        meta = orderordermeta;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The launch comes first, so the log is sent after the new screen is requested.
        ItemLauncher.open(holder.adapter.activity.getActivity(), meta.getItem());
        Analytics.report(ActionLogs.orderItemLog(meta.getOrderId(), meta.getItem().getItemId(), 0, ActionLogs.ActionType.SHOP));
        NBSActionInstrumentation.onClickEventExit();
    }
}
