/*
 * Handles a pull-to-refresh on the order items list, with the controller deciding what happens
 * based on whether a load is running.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderItemsPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final OrderItemsController controller;

    OrderItemsPullRefreshListener(OrderItemsController controller) {
        this.controller = controller;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!controller.isLoading()) {
            // With no load running, the items are loaded again with the refresh flag set.
            controller.loadItems(true);
        } else {
            controller.destroy();
        }
    }

}
