/*
 * Click handler that finishes the VipCenterActivity it holds; the NBS enter and exit calls bracket
 * the click for instrumentation and stay paired around the work.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
    
    final VipCenterActivity activity;
    
    CloseClickListener(VipCenterActivity activity) {
        this.activity = activity;
    }
}
