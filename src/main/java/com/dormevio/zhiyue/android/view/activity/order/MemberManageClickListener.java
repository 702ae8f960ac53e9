/*
 * Click handler tied to one shop item: it opens the coupon customer list screen with that item's
 * id, which serves as the shop's member management.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerListActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Member management of the managed shop: opens the list of the shop's customers.
 */
@NBSInstrumented
class MemberManageClickListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta orderItemMeta;

    MemberManageClickListener(OrderListPreviewActivity activity, OrderItemMeta orderItemMeta) {
        this.activity = activity;
        this.orderItemMeta = orderItemMeta;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the item id is passed on, taken from the meta captured at construction, so a
        // different shop needs a new listener.
        CouponCustomerListActivity.start(activity.getActivity(), orderItemMeta.getItemId());
        NBSActionInstrumentation.onClickEventExit();
    }
}
