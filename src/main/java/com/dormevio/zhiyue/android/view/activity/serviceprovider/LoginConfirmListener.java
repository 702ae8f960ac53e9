/*
 * Confirm-button handler for a dialog shown from ServiceEvaluateListActivity; it only launches
 * VipLoginActivity, with the click bracketed by the instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Login prompt before a chat with the provider: opens login.
 */
@NBSInstrumented
class LoginConfirmListener implements CuttDialog.ClickListener {

    final ServiceEvaluateListActivity activity;

    LoginConfirmListener(ServiceEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Nothing here refreshes the evaluate list when login returns.
        VipLoginActivity.start(activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
