/*
 * Handles the confirm button of the login prompt that OrderDetailAskLoginClick shows. It starts
 * the VIP login screen for a result, launched from the detail activity held by the parent
 * listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AskLoginConfirmClick implements CuttDialog.ClickListener {
    /**
     * The parent click listener is kept only to reach its detail activity when login is launched.
     */
    final OrderDetailAskLoginClick parent;

    AskLoginConfirmClick(OrderDetailAskLoginClick parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The value 2 is passed through to the login launcher unchanged.
        VipLoginActivity.launchForResultDefault(parent.activity.getActivity(), 2);
        NBSActionInstrumentation.onClickEventExit();
    }
}
