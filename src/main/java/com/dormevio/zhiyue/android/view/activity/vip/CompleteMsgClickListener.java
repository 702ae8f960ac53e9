/*
 * Click handler that stores the per-user setting "complete_msg" as true for the owner's current
 * user id in the controller's userSettings; it only writes the flag and changes no view itself.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CompleteMsgClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        owner.userSettings.setUserBoolean(owner.user.getId(),
                "complete_msg", true);
        NBSActionInstrumentation.onClickEventExit();
    }
    
    final VipCenterController owner;
    
    CompleteMsgClickListener(VipCenterController owner) {
        this.owner = owner;
    }
}
