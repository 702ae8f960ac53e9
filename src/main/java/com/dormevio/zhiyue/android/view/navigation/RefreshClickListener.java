/*
 * Starts a pull-to-refresh of the controller's feed list when tapped. If the list is already
 * loading more or refreshing, the tap does nothing, so no second load starts on top of a running
 * one.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshClickListener implements View.OnClickListener {
    final DistrictMenuWithFeedController controller;

    RefreshClickListener(DistrictMenuWithFeedController districtMenuWithFeedController) {
        this.controller = districtMenuWithFeedController;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (!this.controller.feedListView.isLoadingMore() && !this.controller.feedListView.isRefreshing()) {
            this.controller.feedListView.setRefreshing();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
