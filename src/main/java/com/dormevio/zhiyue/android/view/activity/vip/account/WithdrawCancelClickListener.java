/*
 * Cancel button for VipAccountWithdrawApplyActivity that finishes it with result code -1.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawCancelClickListener implements View.OnClickListener {

    final VipAccountWithdrawApplyActivity activity;

    WithdrawCancelClickListener(VipAccountWithdrawApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Keep -1 distinct from the 100 that WithdrawConfirmClickListener and
        // WithdrawNextClickListener pass, or the two outcomes cannot be told apart by code.
        this.activity.finishWithResult(-1);
        NBSActionInstrumentation.onClickEventExit();
    }
}
