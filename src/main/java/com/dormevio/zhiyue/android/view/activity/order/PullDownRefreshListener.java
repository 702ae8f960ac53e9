/*
 * Handles the pull-down gesture on the order list: if the activity's canLoadMore() returns false
 * it reloads the orders, and otherwise it only stops the refresh indicator.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullDownRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final OrderPlacedListActivity activity;
    PullDownRefreshListener(OrderPlacedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(
            PullToRefreshBase<ListView> refreshView) {
        if (!activity.canLoadMore()) {
            activity.loadOrders();
        } else {
            activity.stopRefreshing();
        }
    }
}
