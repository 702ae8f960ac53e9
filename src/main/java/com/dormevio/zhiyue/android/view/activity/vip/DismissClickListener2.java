/*
 * Click handler that dismisses the VipActivityLauncher it holds, wrapped in the NBS enter and exit
 * calls that record the click for instrumentation.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
    
    final VipActivityLauncher dialog;
    
    DismissClickListener2(VipActivityLauncher dialog) {
        this.dialog = dialog;
    }
}
