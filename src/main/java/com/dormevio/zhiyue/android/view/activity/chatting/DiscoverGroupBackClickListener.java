/*
 * Click listener holding the group-list activity. A click finishes that activity between the NBS
 * enter and exit calls, which mark the click's start and end for instrumentation.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The back button of the group list closes it.
 */
@NBSInstrumented
class DiscoverGroupBackClickListener implements View.OnClickListener {
    final DiscoverGroupActivity activity;

    DiscoverGroupBackClickListener(DiscoverGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
