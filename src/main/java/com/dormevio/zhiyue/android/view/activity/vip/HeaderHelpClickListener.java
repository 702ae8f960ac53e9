package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The invitation of one's own profile to become a warm user: opens the skill page, as
 * HelpClickListener does from the VIP center.
 */
@NBSInstrumented
class HeaderHelpClickListener implements View.OnClickListener {

    final OtherUserInfoHeaderView header;

    HeaderHelpClickListener(OtherUserInfoHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (header.isSelf) {
            WhatICanDoActivity.start(header.activity, 3, "");
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
