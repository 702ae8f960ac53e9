/*
 * Long-press handler that forwards an order item and the pressed view to the view holder's
 * itemActionListener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderItemLongClickListener implements View.OnLongClickListener {

    final OrderItemViewHolder adapter;
    final OrderItemMeta item;

    OrderItemLongClickListener(OrderItemViewHolder adapter, OrderItemMeta item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        NBSActionInstrumentation.onLongClickEventEnter(v, this);
        // A null item skips the forward, but the press still counts as handled.
        if (item != null) {
            adapter.itemActionListener.onItemAction(item, v);
        }
        NBSActionInstrumentation.onLongClickEventExit();
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }
}
