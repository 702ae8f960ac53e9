/*
 * Takes a query result for ServiceOrderListActivity's order list and updates the view. handle
 * hands the result to onOrdersLoaded. That method ends the refresh, then shows the orders when
 * code is 0 and the list holds items, and shows the empty state when code is 0 but the list is
 * empty or null. It toasts the message for a non-zero code and a generic error when the result is
 * null.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.List;

/**
 * 订单列表 查询服务订单事件
 */
class DismissOnlyClickListener implements AsyncQueryTask.ActionCallback<OrderDetailMetas> {

    final ServiceOrderListActivity activity;

    DismissOnlyClickListener(ServiceOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception e, OrderDetailMetas result, int page) {

        onOrdersLoaded(e, result, page);
    }

    public void onOrdersLoaded(Exception e, OrderDetailMetas meta, int pageNo) {
        // Called unconditionally so the refresh state is reset even when the load fails.
        activity.orderListController.stopRefresh();
        if (meta != null && meta.getCode() == 0) {
            List<OrderDetailDataMeta> list = meta.getData();
            if (list != null) {
                if (list.size() > 0) {
                    activity.orderListController.setData(list);
                    activity.showContent();
                    // meta.getPage() is read only when items came back.
                    activity.orderListController.setHasMore(meta.getPage().hasMore());
                } else {
                    activity.orderListController.showNoData("");
                    activity.showEmpty();
                }
            } else {
                activity.orderListController.showNoData("");
                activity.showEmpty();
            }
        } else if (meta != null && meta.getCode() != 0) {
            ToastUtils.show(activity, meta.getMessage());
        } else {
            // Reached only when the result itself is null.
            ToastUtils.show(activity, "系统出错了");
        }
    }
}
