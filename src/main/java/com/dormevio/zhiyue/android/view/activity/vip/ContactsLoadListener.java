package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * One's own profile whose expert entry has no skill text: opens the skill editor.
 */
@NBSInstrumented
class ContactsLoadListener implements View.OnClickListener {

    final OtherUserInfoHeaderView header;

    ContactsLoadListener(OtherUserInfoHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        WhatICanDoActivity.start(header.activity, 3, "");
        NBSActionInstrumentation.onClickEventExit();
    }
}
