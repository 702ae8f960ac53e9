/*
 * Routes the order list's load-more controller callbacks to ServiceOrderListActivity and picks the
 * method pair by the activity's type. The received-orders type uses refreshOrdersPage and
 * loadMoreOrders, and any other type uses refreshOrders and loadOrderList.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreController;

/**
 * 订单列表 查询服务订单事件
 */
class ConfirmClickListener implements LoadMoreController.LoadMoreCallback {

    final ServiceOrderListActivity activity;

    ConfirmClickListener(ServiceOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreAvailable(boolean loadType) {
        // equals is called on the literal, so a null type takes the else branch instead of
        // throwing.
        if ("order_service_type_my_order_receive".equals(this.activity.type)) {
            activity.refreshOrdersPage(loadType);
        } else {
            activity.refreshOrders(loadType);
        }
    }

    @Override
    public void onLoadMore(List<Object> metas) {
        if ("order_service_type_my_order_receive".equals(this.activity.type)) {
            activity.loadMoreOrders();
        } else {
            activity.loadOrderList();
        }
    }
}
