package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Seller side of a reviewed order: opens the reviews of the order's products.
 */
@NBSInstrumented
class CorporateHomeEditClickListener implements View.OnClickListener {

    final OrderPlacedDetailActivity activity;

    CorporateHomeEditClickListener(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        OrderProductCommentListActivity.start(activity.getActivity(), activity.order.getProducts(), activity.orderId, 7);
        NBSActionInstrumentation.onClickEventExit();
    }
}
