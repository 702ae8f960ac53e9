/*
 * Handles the response of an order-list query for ServiceOrderListActivity. handle delegates to
 * onOrdersLoaded, which stops the list's refresh, then either fills the controller with the
 * returned orders or switches to the empty state. If the response is missing or carries a non-zero
 * code, it shows a toast instead.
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
class DialogConfirmClickListener implements AsyncQueryTask.ActionCallback<OrderDetailMetas> {

    final ServiceOrderListActivity activity;

    DialogConfirmClickListener(ServiceOrderListActivity activity) {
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
        // Stopping the refresh before branching keeps the indicator from spinning on error paths.
        activity.orderListController.stopRefresh();
        if (meta != null && meta.getCode() == 0) {
            List<OrderDetailDataMeta> list = meta.getData();
            if (list != null) {
                if (list.size() > 0) {
                    activity.orderListController.setData(list);
                    activity.showContent();
                    // Only this branch updates hasMore, so an empty or failed load leaves the flag
                    // as it was.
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
            // A non-zero code shows the server's own message; the list is not cleared.
            ToastUtils.show(activity, meta.getMessage());
        } else {
            ToastUtils.show(activity, "系统出错了");
        }
    }
}
