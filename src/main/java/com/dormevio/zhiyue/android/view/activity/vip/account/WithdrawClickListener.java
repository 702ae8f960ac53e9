/*
 * Withdraw button on VipAccountCardBindActivity. It leaves the screen with code 100 when the
 * account balance meets the minimum, and otherwise shows a toast naming that minimum.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawClickListener implements View.OnClickListener {

    final VipAccountCardBindActivity activity;
    final AccountInfoMeta meta;

    WithdrawClickListener(VipAccountCardBindActivity activity, AccountInfoMeta meta) {
        this.activity = activity;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Both checks are needed, because a zero minimum with a zero balance still fails. For
        // example, with a minimum of 10, a balance of 10 passes and a balance of 9.5 shows the
        // toast.
        if(this.meta.getAmount() > 0.0F && this.meta.getAmount() >= this.meta.getMinAmount()) {
            this.activity.finishWithResult(100);
            // Tracked after finishWithResult, and only on the passing path.
            Analytics.track(Analytics.EventModule.GRAB, Analytics.EventAction.WITHDRAW);
        } else {
            ToastUtils.show(this.activity, "余额超过" + this.meta.getMinAmount() + "元才可以提现");
        }

        NBSActionInstrumentation.onClickEventExit();
    }
}
