/*
 * Closes the payment pattern screen when its view is clicked, by finishing the activity between
 * the NBS instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PaymentPatternCloseClickListener implements View.OnClickListener {

    /**
     * Held for as long as this listener stays registered on a view.
     */
    final PaymentPatternActivity activity;

    PaymentPatternCloseClickListener(PaymentPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
