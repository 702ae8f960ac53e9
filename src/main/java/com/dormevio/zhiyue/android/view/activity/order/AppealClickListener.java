/*
 * Starts the buyer's appeal screen for the order the detail activity holds, reading its orderId
 * and type when the button is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Buyer appeals a refused refund. The appeal screen's result returns as request 8.
 */
@NBSInstrumented
class AppealClickListener implements View.OnClickListener {

    final OrderPlacedDetailActivity activity;
    final Intent intent;

    AppealClickListener(OrderPlacedDetailActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the work of the click and must stay
        // paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        OrderCustomerAppealActivity.start(activity.getActivity(), activity.orderId, activity.type,
                8);
        NBSActionInstrumentation.onClickEventExit();
    }
}
