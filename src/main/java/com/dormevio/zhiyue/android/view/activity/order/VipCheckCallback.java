package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponDetailEditActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Coupon management of the managed shop: opens the coupon editor for the shop; its RESULT_OK
 * (request code 10) makes the preview fetch the shop again.
 */
@NBSInstrumented
class VipCheckCallback implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta orderItemMeta;

    VipCheckCallback(OrderListPreviewActivity activity, OrderItemMeta orderItemMeta) {
        this.activity = activity;
        this.orderItemMeta = orderItemMeta;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        CouponDetailEditActivity.start(activity.getActivity(), orderItemMeta.getItemId(), null, 10);
        NBSActionInstrumentation.onClickEventExit();
    }
}
