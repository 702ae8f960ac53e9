/*
 * Handles the confirm button of the login prompt that OrderDetailLoginCheckClick shows. It starts
 * the VIP login screen for a result from the detail activity held by the parent listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailLoginConfirmClick implements CuttDialog.ClickListener {
    /**
     * Kept only to reach the detail activity from which login is launched.
     */
    final OrderDetailLoginCheckClick parent;

    OrderDetailLoginConfirmClick(OrderDetailLoginCheckClick parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The value 2 is passed unchanged to the login launcher.
        VipLoginActivity.launchForResultDefault(parent.activity.getActivity(), 2);
        NBSActionInstrumentation.onClickEventExit();
    }
}
