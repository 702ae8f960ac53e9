/*
 * Click handler that launches the payment screen for the activity's order again, passing its
 * orderId, share-discount flag and stored pay info, with request code 9 so the detail activity can
 * tell this result apart.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Buyer pays a failed order again; the result comes back as request 9.
 */
@NBSInstrumented
class DismissClickListenerC implements View.OnClickListener {

    final OrderPlacedDetailActivity activity;

    DismissClickListenerC(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Order fields are read at click time, so the latest loaded order is used and
        // activity.order must not be null.
        OrderPayActivity.launch(activity.getActivity(), activity.orderId, activity.order.getIsShareDiscount(),
                9, null, false, activity.order.getPayInfo());
        NBSActionInstrumentation.onClickEventExit();
    }
}
