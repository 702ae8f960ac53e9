/*
 * Click listener for the payment detail screen whose handler only reports the click to NBS
 * instrumentation and does nothing else, so attaching it gives a click with no visible result.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PaymentDetailEmptyClickListener implements View.OnClickListener {
    final PaymentDetailActivity activity;

    PaymentDetailEmptyClickListener(PaymentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
