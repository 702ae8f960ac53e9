/*
 * Reacts to a tab filter change on the placed-order list. It stores the new status and tag, bumps
 * requestSeq, destroys the running task, empties the adapter and stops the refresh indicator.
 */
package com.dormevio.zhiyue.android.view.activity.order;

class ListFilterCallback implements OrderTabController.FilterListener {
    final OrderPlacedListActivity activity;
    ListFilterCallback(OrderPlacedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterChanged(int status, String tagName) {

        activity.status = status;
        activity.tagName = tagName;
        activity.requestSeq++;
        activity.destroyTask();
        activity.orderAdapter.updateOrders(null, 0, "", false);
        activity.listOrder.setRefreshing(false);
    }
}
