/*
 * Opens WhatICanDoActivity with the arguments 3 and an empty string when the view is tapped, but
 * only when the controller's isMe flag is set. Otherwise the click does nothing beyond the
 * instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpClickListener implements View.OnClickListener {

    private final VipCenterController presenter;

    HelpClickListener(VipCenterController target) {
        this.presenter = target;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (presenter.isMe) {
            WhatICanDoActivity.start(presenter.activity, 3, "");
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
