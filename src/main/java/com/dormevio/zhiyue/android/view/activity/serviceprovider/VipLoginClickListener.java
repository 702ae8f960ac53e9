/*
 * Dialog button handler on the evaluation list screen that opens VipLoginActivity from that
 * activity. It is wrapped in the same click instrumentation enter and exit calls as the view click
 * handlers.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipLoginClickListener implements CuttDialog.ClickListener {
    final ServiceProviderEvaluateListActivity activity;

    VipLoginClickListener(ServiceProviderEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        VipLoginActivity.start(activity.getActivity());
        NBSActionInstrumentation.onClickEventExit();
    }
}
