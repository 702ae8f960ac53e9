/*
 * Click listener that finishes the PaymentPatternActivity it holds, with the instrumentation enter
 * and exit calls placed around the finish call.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements View.OnClickListener {
    final PaymentPatternActivity activity;

    FinishClickListener( PaymentPatternActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
