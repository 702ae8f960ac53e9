/*
 * Dialog click listener on ServiceOrderDetailActivity that opens VipLoginActivity from the
 * activity's context. The start call sits between the instrumentation enter and exit calls. This
 * listener does not finish the detail screen.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceOrderDetailLoginClickListener implements CuttDialog.ClickListener {
    final ServiceOrderDetailActivity activity;

    ServiceOrderDetailLoginClickListener(ServiceOrderDetailActivity serviceOrderDetailActivity) {
        this.activity = serviceOrderDetailActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        VipLoginActivity.start(this.activity.getActivity());
        NBSActionInstrumentation.onClickEventExit();
    }
}
