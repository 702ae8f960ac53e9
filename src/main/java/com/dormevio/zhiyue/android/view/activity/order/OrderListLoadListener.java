/*
 * Passes each finished load to the order list's adapter. An error is only shown as a toast, so the
 * rows already shown stay.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Shows the user's shops as loaded; a failure shows why and keeps the rows shown.
 */
class OrderListLoadListener implements OrderListLoader.LoadListener {
    final OrderListActivity activity;

    OrderListLoadListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Exception e, OrderItemMetas items) {
        if (e != null) {
            ToastUtils.showException(activity.getActivity(), e);
            return;
        }
        // A null result empties the list. Otherwise the adapter gets its own copy of the items,
        // not the loader's list.
        activity.adapter.setList(items == null ? new ArrayList<OrderItemMeta>(0)
                : new ArrayList<OrderItemMeta>(items.getItems()));
    }
}
