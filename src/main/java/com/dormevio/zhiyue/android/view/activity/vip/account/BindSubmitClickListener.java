/*
 * Click handler that starts the bind request on VipAccountCardBindActivity through submitBind.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindSubmitClickListener implements View.OnClickListener {

    final VipAccountCardBindActivity activity;

    BindSubmitClickListener(VipAccountCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Any validation happens inside submitBind; this listener only wraps the call with the
        // instrumentation enter and exit.
        this.activity.submitBind();
        NBSActionInstrumentation.onClickEventExit();
    }
}
