/*
 * Click handler that opens WhatICanDoActivity with the arguments 3 and an empty string, only when
 * owner.isMe is true; otherwise the click does nothing beyond the NBS enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WhatICanDoClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (owner.isMe) {
            WhatICanDoActivity.start(owner.activity,
                    3, "");
        }
        NBSActionInstrumentation.onClickEventExit();
    }
    
    final VipCenterController owner;
    
    WhatICanDoClickListener(VipCenterController owner) {
        this.owner = owner;
    }
}
