/*
 * Closes the payment-method screen when its close control is tapped, calling finish between the
 * paired instrumentation enter and exit calls; no result is set first.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 支付方式页 关闭页面
 */
@NBSInstrumented
class OnOffDialog implements View.OnClickListener{

    final ServicePaymentPatternActivity activity;

    OnOffDialog(ServicePaymentPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        NBSActionInstrumentation.onClickEventEnter(arg0, this);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
