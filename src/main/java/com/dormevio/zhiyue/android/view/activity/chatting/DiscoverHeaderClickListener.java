/*
 * Click listener holding the discovery activity, which serves as the context for
 * DiscoverGroupNewActivity.start; the click is wrapped in the NBS enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The header button of the discovery screen opens the group list.
 */
@NBSInstrumented
class DiscoverHeaderClickListener implements View.OnClickListener {
    final DiscoverDiscoverActivity activity;

    DiscoverHeaderClickListener(DiscoverDiscoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The discovery activity is not finished here.
        DiscoverGroupNewActivity.start(activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
