/*
 * Click handler for VipAccountCardBindActivity that ends the screen by calling its
 * finishWithResult with code 101.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionClickListener implements View.OnClickListener {

    final VipAccountCardBindActivity activity;

    ActionClickListener(VipAccountCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The work sits between the instrumentation enter and exit calls, so the recorded click
        // spans the finish call.
        this.activity.finishWithResult(101);
        NBSActionInstrumentation.onClickEventExit();
    }
}
