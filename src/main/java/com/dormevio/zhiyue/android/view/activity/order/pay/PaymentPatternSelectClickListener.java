/*
 * On click, opens the payment info held by the payment pattern activity through ArticleOpener,
 * with a PaymentDetailCallback built from this listener receiving the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PaymentPatternSelectClickListener implements View.OnClickListener {

    final PaymentPatternActivity activity;

    PaymentPatternSelectClickListener(PaymentPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // paymentInfo is read at click time, not at construction, so the latest value on the
        // activity is used.
        new ArticleOpener(activity.getActivity()).open(activity.paymentInfo, new PaymentDetailCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
