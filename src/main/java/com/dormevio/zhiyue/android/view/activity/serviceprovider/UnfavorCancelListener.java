package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Cancel in the unfavor confirmation: the collection stays; only the paired instrumentation calls
 * run, as for the order list's cancel (DismissClickListenerC).
 */
@NBSInstrumented
class UnfavorCancelListener implements CuttDialog.ClickListener {

    final ServiceCollectionsActivity activity;

    UnfavorCancelListener(ServiceCollectionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
