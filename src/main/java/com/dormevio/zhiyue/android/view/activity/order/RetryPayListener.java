/*
 * A dialog button handler that asks the pay activity to retry, with click tracking wrapped around
 * the call.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Retries the payment with the channel still selected.
 */
@NBSInstrumented
class RetryPayListener implements CuttDialog.ClickListener {

    final OrderPayActivity activity;

    RetryPayListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Nothing is chosen here; retryPay works from whatever channel state OrderPayActivity
        // still holds.
        activity.retryPay();
        NBSActionInstrumentation.onClickEventExit();
    }
}
