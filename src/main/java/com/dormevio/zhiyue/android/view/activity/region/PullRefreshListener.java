/*
 * Pull-to-refresh handler for the region list. When the controller's isListEmpty reports false (it
 * returns listView.isLoading()), the list is reloaded using the forceRefresh flag fixed at
 * construction. Otherwise destroy is called, which only ends the refresh animation.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final RegionListController controller;
    final boolean forceRefresh;

    PullRefreshListener(RegionListController controller, boolean forceRefresh) {
        this.controller = controller;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!controller.isListEmpty()) {
            controller.load(forceRefresh);
        } else {
            controller.destroy();
        }
    }
}
