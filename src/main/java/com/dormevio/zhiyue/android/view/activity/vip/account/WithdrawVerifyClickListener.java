/*
 * Withdraw-apply button that takes the activity's valid amount and, when it is positive, opens
 * phone verification for that amount.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneCashActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawVerifyClickListener implements View.OnClickListener {

    final VipAccountWithdrawApplyActivity activity;

    WithdrawVerifyClickListener(VipAccountWithdrawApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Stored on the activity before the check, so a zero or negative amount still overwrites
        // withdrawAmount.
        this.activity.withdrawAmount = this.activity.getValidAmount();
        if(this.activity.withdrawAmount <= 0.0F) {
            NBSActionInstrumentation.onClickEventExit();
        } else {
            // Passes 101 and the amount as text, so 12.5F becomes "12.5". The exit call sits in
            // both branches so that it always pairs with the enter.
            ShopAccountVerifyPhoneCashActivity.start(this.activity.getActivity(), 101, String.valueOf(this.activity.withdrawAmount));
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
