/*
 * Clicking launches the grab application screen and then finishes the payment detail activity,
 * taking it off the back stack.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.grab.ApplyGrabActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PaymentDetailFinishClickListener implements View.OnClickListener {

    final PaymentDetailActivity activity;

    PaymentDetailFinishClickListener(PaymentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit instrumentation calls must stay paired around the click body.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        ApplyGrabActivity.start(activity.getActivity());
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
