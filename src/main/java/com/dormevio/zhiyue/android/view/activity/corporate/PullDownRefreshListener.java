/*
 * Handles pull-down refresh on the list. Unless a load-more is running, it reloads the current tab
 * from the start and reloads the profile for the stored userId. While a load-more is running, it
 * only ends the refresh, so the two loads never run at once.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullDownRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    PullDownRefreshListener(CorporateHomeController controller, String userId) {
        this.controller = controller;
        this.userId = userId;
    }

    final CorporateHomeController controller;
    final String userId;

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        if (!controller.isLoadingMore()) {
            controller.loadTabContent(true, true);
            controller.loadCorporateProfile(userId);
        } else {
            controller.onRefreshFinished();
        }
    }
}
