/*
 * Forwards load-more events from the list to DistrictMenuWithFeedController: changes in
 * availability go to refreshData, and each load-more request triggers loadPortalItems.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

import java.util.List;

class DistrictLoadMoreCallback implements LoadMoreController.LoadMoreCallback {
    final DistrictMenuWithFeedController controller;

    DistrictLoadMoreCallback(DistrictMenuWithFeedController districtMenuWithFeedController) {
        this.controller = districtMenuWithFeedController;
    }

    @Override
    public void onLoadMoreAvailable(boolean availalbe) {
        this.controller.refreshData(availalbe);
    }

    @Override
    public void onLoadMore(List<Object> list) {
        this.controller.loadPortalItems();
    }
}
