/*
 * Click handler that starts DynamicActivity from the owning VipCenterController's activity; it
 * passes only the activity and no user id, inside the NBS enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DynamicClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        DynamicActivity.start(owner.getActivity());
        NBSActionInstrumentation.onClickEventExit();
    }
    
    final VipCenterController owner;
    
    DynamicClickListener(VipCenterController owner) {
        this.owner = owner;
    }
}
