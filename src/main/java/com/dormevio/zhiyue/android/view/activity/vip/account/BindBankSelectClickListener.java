/*
 * Opens VipAccountCardBankListActivity from the bind screen, passing the screen's bankId and
 * bankName and 1.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindBankSelectClickListener implements View.OnClickListener {

    final VipAccountCardBindActivity activity;

    BindBankSelectClickListener(VipAccountCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Both fields hold whatever BindAccountCallback copied from a loaded account, or their
        // initial values if none was loaded.
        VipAccountCardBankListActivity.start(this.activity.getActivity(), this.activity.bankId, this.activity.bankName, 1);
        NBSActionInstrumentation.onClickEventExit();
    }
}
