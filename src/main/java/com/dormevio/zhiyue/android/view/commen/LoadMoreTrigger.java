/*
 * Load-more callback from LoadMoreController.setHasMore: when neither loading nor refreshing,
 * hands the current items to the controller's callback and returns true; otherwise false.
 */
package com.dormevio.zhiyue.android.view.commen;

import java.util.List;

class LoadMoreTrigger implements LoadMoreListView.LoadMoreCallback {


    final LoadMoreController controller;

    LoadMoreTrigger(LoadMoreController controller) {
        this.controller = controller;
    }

    @Override
    public boolean canLoadMore() {
        if (!controller.isLoadingMore() && !controller.isRefreshing()) {
            controller.callback.onLoadMore((List<Object>) controller.adapter.getItems());
            return true;
        }
        return false;
    }
}
