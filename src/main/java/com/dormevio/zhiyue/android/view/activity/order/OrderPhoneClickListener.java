/*
 * Starts a phone call for an order row through CallHelper, passing the application model, the host
 * activity and the number stored under the "tel" key of the order's data map.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPhoneClickListener implements android.view.View.OnClickListener {
    final OrderPlacedListActivity.OrderAdapter.ItemHolder holder;
    /**
     * The order whose data map holds the number.
     */
    final OrderOrderMeta meta;

    OrderPhoneClickListener(OrderPlacedListActivity.OrderAdapter.ItemHolder itemholder, OrderOrderMeta orderordermeta) {
        holder = itemholder;
        meta = orderordermeta;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The number is looked up when the row is tapped, not when the listener is made.
        CallHelper.call(ZhiyueApplication.getInstance().getModel(), holder.adapter.activity.getActivity(), meta.getData().get("tel"));
        NBSActionInstrumentation.onClickEventExit();
    }
}
