package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The "new content" bar over the district feed: hides itself, goes back to the top of the list
 * and pulls a refresh, unless a refresh or load-more is already running.
 */
@NBSInstrumented
class NewMsgClickListener implements View.OnClickListener {
    final DistrictMenuWithFeedController controller;

    NewMsgClickListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        controller.newMsgView.setVisibility(View.GONE);
        controller.menuActionReceived = false;
        if (controller.feedListView != null) {
            controller.feedListView.getListView().getRefreshableView().setSelection(0);
            controller.refresh();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
