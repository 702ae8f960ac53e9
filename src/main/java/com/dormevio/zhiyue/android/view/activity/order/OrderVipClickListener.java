/*
 * Handles a click on a row by hiding the keyboard and showing an OrderCloseDialog for the row's
 * order; when that dialog reports the order cancelled, OrderVipDoneCallback reloads the list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.view.activity.vip.OrderCloseDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderVipClickListener implements android.view.View.OnClickListener {
    /**
     * Shared with the done callback, which reaches the activity through it.
     */
    final com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity.OrderAdapter adapter;

    OrderVipClickListener(com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity.OrderAdapter orderadapter) {
        adapter = orderadapter;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        OrderOrderMeta orderordermeta = adapter.getMetaFromView(view);
        // A view that maps to no order shows no dialog.
        if(orderordermeta != null) {
            orderordermeta.getOrderId();
            KeyboardUtils2.hideSoftInput(view);
            (new OrderCloseDialog(adapter.activity.getActivity(), orderordermeta, new OrderVipDoneCallback(this))).show();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
