/*
 * Next button for VipAccountWithdrawApplyActivity that finishes it with result code 100, the same
 * effect as WithdrawConfirmClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawNextClickListener implements View.OnClickListener {

    final VipAccountWithdrawApplyActivity activity;

    WithdrawNextClickListener(VipAccountWithdrawApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A caller cannot tell this tap from a confirm by result code, since both pass 100.
        this.activity.finishWithResult(100);
        NBSActionInstrumentation.onClickEventExit();
    }
}
