/*
 * Answers the list's load-more request by asking the controller's loader for the next page of its
 * held order items, unless a load or refresh is already under way.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class OrderItemsLoadMoreHandler implements LoadMoreListView.LoadMoreCallback {

    final OrderItemsController controller;

    OrderItemsLoadMoreHandler(OrderItemsController controller) {
        this.controller = controller;
    }

    @Override
    public boolean canLoadMore() {
        if (controller.isLoading() || controller.isRefreshing()) {
            return false;
        }
        // Returns true only after the request is sent; each call builds a fresh ItemsLoadListener
        // bound to the controller to receive the result.
        controller.loader.loadMoreOrders(controller.orderItemMetas, controller.new ItemsLoadListener());
        return true;
    }
}
