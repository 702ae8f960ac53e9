/*
 * Click handler that starts the comment list for the products of the activity's loaded order,
 * under request code 7 so the returning result can be matched to it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the reviews of every product of the order.
 */
@NBSInstrumented
class DismissTouchListener implements View.OnClickListener {

    final OrderPlacedDetailActivity activity;

    DismissTouchListener(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The product list and orderId are read from the activity at click time, so the order must
        // be loaded before this listener can fire.
        OrderProductCommentListActivity.start(activity.getActivity(), activity.order.getProducts(), activity.orderId, 7);
        NBSActionInstrumentation.onClickEventExit();
    }
}
