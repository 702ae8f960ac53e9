/*
 * Listener for the button of the dialog that asks an anonymous user to log in before collecting;
 * it opens login for a result.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Login prompt of the collect button: opens login.
 */
@NBSInstrumented
class ClipItemSelectedListener implements CuttDialog.ClickListener {

    final ServiceDetailInfoActivity activity;

    ClipItemSelectedListener(ServiceDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Request code 11 lets the detail screen tell this login apart from the buy button's code
        // 10.
        VipLoginActivity.launchForResultDefault(activity, 11);
        NBSActionInstrumentation.onClickEventExit();
    }
}
