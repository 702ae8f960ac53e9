package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * "Find help" beside the help tags: opens the user's skill page, as the tags do.
 */
@NBSInstrumented
class ActionNoop implements View.OnClickListener {

    final OtherUserInfoHeaderView header;

    ActionNoop(OtherUserInfoHeaderView header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        new MutualTagClickListener(header).onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
