/*
 * Opens WhatICanDoActivity from the header's activity with the fixed arguments 3 and an empty
 * string, between the NBS instrumentation calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * One's own profile without a skill: opens the skill editor.
 */
@NBSInstrumented
class AddSkillClickListener implements View.OnClickListener {

    final OtherUserInfoHeaderView header;

    AddSkillClickListener(OtherUserInfoHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit bracket the real work, as in the other click listeners of this package.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        WhatICanDoActivity.start(header.activity, 3, "");
        NBSActionInstrumentation.onClickEventExit();
    }
}
