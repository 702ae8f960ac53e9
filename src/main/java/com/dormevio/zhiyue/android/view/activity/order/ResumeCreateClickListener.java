/*
 * Forwards its click to a fresh RefundClickListener for the same activity, so this button and the
 * refund button behave alike.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Seller refunds the buyer: the same confirm and request as the refund button.
 */
@NBSInstrumented
class ResumeCreateClickListener implements View.OnClickListener {

    final OrderPlacedDetailActivity activity;

    ResumeCreateClickListener(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A new listener is made on each click, so nothing carries over between clicks. The same
        // view is passed on.
        new RefundClickListener(activity).onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
