/*
 * Click handler that opens the detail screen for an order item. It passes the activity, the item's
 * id and the list position the listener was built with. The id is read from the item at click
 * time, so any change to the item after binding is picked up.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.activity.navigator.OrderNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderItemClickListener3 implements View.OnClickListener {

    final OrderItemViewHolder adapter;
    final OrderItemMeta item;
    final Activity activity;
    /**
     * Position captured when the listener was created; if the list shifts afterwards, this stored
     * value is still the one passed on.
     */
    final int position;

    OrderItemClickListener3(OrderItemViewHolder adapter, OrderItemMeta item,
                            Activity activity, int position) {
        this.adapter = adapter;
        this.item = item;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        String itemId = item.getItemId();
        OrderNavigator.openItemDetail(activity, itemId, position);
        NBSActionInstrumentation.onClickEventExit();
    }
}
