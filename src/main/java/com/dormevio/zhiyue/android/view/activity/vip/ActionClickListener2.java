/*
 * Click listener that hands every click on its view to the owning VipInfoActivityV2's
 * performAction, between NBSActionInstrumentation enter and exit calls. The exit call is reached
 * only if performAction returns without throwing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionClickListener2 implements View.OnClickListener {
    final VipInfoActivityV2 activity;

    ActionClickListener2(VipInfoActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.performAction();
        NBSActionInstrumentation.onClickEventExit();
    }
}
