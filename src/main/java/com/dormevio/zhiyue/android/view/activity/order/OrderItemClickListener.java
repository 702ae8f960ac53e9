/*
 * On a tap of a shop row, starts an off-main-thread load of that shop's products for the current
 * user. The result goes to an OrderRefundCallback built by the hosting OrderListActivity for the
 * tapped shop. The view must live in an OrderListActivity, because its context is cast to one.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A shop row tapped while creating a group product: loads the shop's products, then opens the
 * group list, or the product editor when the shop has none (OrderListActivity.OrderRefundCallback).
 */
@NBSInstrumented
class OrderItemClickListener implements View.OnClickListener {
    final OrderListActivity.OrderItemAdapter adapter;
    final OrderItemMeta orderItemMeta;

    OrderItemClickListener(OrderListActivity.OrderItemAdapter adapter, OrderItemMeta orderItemMeta) {
        this.adapter = adapter;
        this.orderItemMeta = orderItemMeta;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler body. Exit is reached as soon as the task
        // has been started, so the product load itself falls outside the bracket.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A view hosted by any other kind of context makes this cast throw.
        final OrderListActivity activity = (OrderListActivity) v.getContext();
        final ZhiyueModel model = ((ZhiyueApplication) activity.getApplication()).getModel();
        AsyncQueryTask.start(new AsyncQueryTask.Query<OrderProductMetas>() {
            @Override
            public OrderProductMetas run() throws Exception {
                return model.getOrderManagers().getOrderProductManager().loadNew(model.getUserId(),
                        orderItemMeta.getItemId(), false, null, null, null, null, null);
            }
        }, activity.new OrderRefundCallback(orderItemMeta));
        NBSActionInstrumentation.onClickEventExit();
    }
}
