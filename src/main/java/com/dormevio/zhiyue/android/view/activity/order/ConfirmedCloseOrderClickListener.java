/*
 * Passes each click to a new ConfirmOrderClickListener built for the same detail activity, so this
 * button acts exactly as that listener does.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Seller closes the order through the close-order dialog.
 */
@NBSInstrumented
class ConfirmedCloseOrderClickListener implements View.OnClickListener {

    final OrderPlacedDetailActivity activity;

    ConfirmedCloseOrderClickListener(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The delegate runs inside this listener's instrumentation bracket.
        new ConfirmOrderClickListener(activity).onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
