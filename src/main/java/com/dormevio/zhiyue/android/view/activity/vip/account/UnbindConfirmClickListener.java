/*
 * Handles the OK button of the unbind confirmation dialog by opening
 * ShopAccountVerifyPhoneActivity from MyCardActivity, reached through the owning
 * UnbindCardClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneActivity;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnbindConfirmClickListener implements CuttDialog.ClickListener {
    final UnbindCardClickListener owner;

    UnbindConfirmClickListener(UnbindCardClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The int argument here is 5, while BindPhoneClickListener2 opens the same screen with 2.
        ShopAccountVerifyPhoneActivity.start(owner.activity.getActivity(), 5);
        NBSActionInstrumentation.onClickEventExit();
    }
}
