/*
 * Click listener on ServiceOrderListActivity that opens ServiceProviderActivity with the argument
 * 0 and does not close the list; the call sits between the instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceOrderListClickListener implements View.OnClickListener {
    final ServiceOrderListActivity activity;

    ServiceOrderListClickListener(ServiceOrderListActivity serviceOrderListActivity) {
        this.activity = serviceOrderListActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        ServiceProviderActivity.start(this.activity, 0);
        NBSActionInstrumentation.onClickEventExit();
    }
}
