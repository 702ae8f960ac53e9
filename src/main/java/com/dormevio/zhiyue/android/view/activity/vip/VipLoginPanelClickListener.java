/*
 * Click handler that calls VipLoginActivity.launchForResultDefault with the owner's activity and
 * requestCode, inside the NBS enter and exit calls; VipLoginClickListener and the banner and retry
 * listeners have the same body.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipLoginPanelClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        VipLoginActivity.launchForResultDefault(owner.activity,
                owner.requestCode);
        NBSActionInstrumentation.onClickEventExit();
    }
    
    final VipCenterController owner;
    
    VipLoginPanelClickListener(VipCenterController owner) {
        this.owner = owner;
    }
}
