/*
 * Dialog click listener for ServiceOrderDetailActivity whose onClick does nothing but wrap the
 * click in the instrumentation enter and exit calls. It reads no view state and changes nothing on
 * the activity.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceOrderDetailClickListener implements CuttDialog.ClickListener {
    final ServiceOrderDetailActivity activity;

    ServiceOrderDetailClickListener(ServiceOrderDetailActivity serviceOrderDetailActivity) {
        this.activity = serviceOrderDetailActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
