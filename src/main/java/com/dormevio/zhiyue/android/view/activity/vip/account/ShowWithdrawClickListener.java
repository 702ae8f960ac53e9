/*
 * Returns VipAccountWithdrawApplyActivity from a success or failure panel to the withdraw form by
 * switching layout visibility.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShowWithdrawClickListener implements View.OnClickListener {

    final VipAccountWithdrawApplyActivity activity;

    ShowWithdrawClickListener(VipAccountWithdrawApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The three layouts are used one at a time, so after this click only lay_withdraw is
        // visible and the two result panels are GONE.
        this.activity.findViewById(R.id.lay_withdraw).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.lay_withdraw_success).setVisibility(View.GONE);
        this.activity.findViewById(R.id.lay_withdraw_fail).setVisibility(View.GONE);
        NBSActionInstrumentation.onClickEventExit();
    }
}
