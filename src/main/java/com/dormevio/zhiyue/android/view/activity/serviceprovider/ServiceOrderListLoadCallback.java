/*
 * Resets the order list when a filter is picked in OrderFilterPopup. If the controller exists, it
 * returns to the first page, marks that there is no more data and clears its items. The activity's
 * orderFilter string is then set from filterId.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.filter.OrderFilterPopup;

class ServiceOrderListLoadCallback implements OrderFilterPopup.OrderListListener {
    final ServiceOrderListActivity activity;

    ServiceOrderListLoadCallback(ServiceOrderListActivity serviceOrderListActivity) {
        this.activity = serviceOrderListActivity;
    }

    @Override
    public void onFilterSelected(int filterId, String key) {
        if (this.activity.orderListController != null) {
            this.activity.orderListController.resetPage();
            this.activity.orderListView.setNoMoreData();
            this.activity.orderListController.clear();
        }
        // -1 means no filter
        this.activity.orderFilter = filterId == -1 ? "" : "" + filterId;
        // setRefreshing(false) is called for every filter choice; this callback does not start the
        // reload itself.
        this.activity.orderListView.setRefreshing(false);
    }
}
