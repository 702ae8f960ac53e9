/*
 * Answers the list's load-more query. When the activity's canLoadMore() is false and no refresh is
 * running, it starts a paged order load tagged with the current sequence, status and tag, and
 * returns true; otherwise it returns false.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreListener implements LoadMoreListView.LoadMoreCallback {
    final OrderPlacedListActivity activity;
    LoadMoreListener(OrderPlacedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canLoadMore() {
        if (!activity.canLoadMore() && !activity.isRefreshing()) {
            activity.orderRequester.loadOrderList(activity.type, activity.getStatusParam(), activity.orderMetas,
                    activity.new OrderLoadCallback(activity.requestSeq, activity.status, activity.tagName));
            return true;
        }
        return false;
    }

}
