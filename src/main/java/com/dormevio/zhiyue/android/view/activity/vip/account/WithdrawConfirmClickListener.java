/*
 * Confirm button for VipAccountWithdrawApplyActivity that finishes it with result code 100, the
 * same code WithdrawNextClickListener uses.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawConfirmClickListener implements View.OnClickListener {

    final VipAccountWithdrawApplyActivity activity;

    WithdrawConfirmClickListener(VipAccountWithdrawApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Finishes on every tap without reading any field of the activity.
        this.activity.finishWithResult(100);
        NBSActionInstrumentation.onClickEventExit();
    }
}
