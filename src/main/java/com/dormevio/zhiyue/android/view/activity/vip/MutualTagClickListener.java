/*
 * Handles a tap on a user's help tags. It opens WhatICanDoActivity with mode 3 and the header
 * user's skill description, or an empty string when the header has no user. The click is wrapped
 * in the instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The help tags of a warm user: opens the user's skill page.
 */
@NBSInstrumented
class MutualTagClickListener implements View.OnClickListener {

    final OtherUserInfoHeaderView header;

    MutualTagClickListener(OtherUserInfoHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        WhatICanDoActivity.start(header.activity, 3, header.user != null ? header.user.getSkillDesc() : "");
        NBSActionInstrumentation.onClickEventExit();
    }
}
