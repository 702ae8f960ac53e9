/*
 * Applies an order-list query result to ServiceOrderListActivity through its orderListController.
 * handle passes everything to onOrdersLoaded, which ends the refresh and then chooses one of four
 * outcomes. Data is shown for code 0 with at least one item, and the empty state for code 0 with
 * no items or a null list. A non-zero code shows the server message, and a null result shows a
 * generic error.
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
class ColorTextWatcher implements AsyncQueryTask.ActionCallback<OrderDetailMetas> {

    final ServiceOrderListActivity activity;

    ColorTextWatcher(ServiceOrderListActivity activity) {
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
        // Runs first, so the refresh ends whichever branch follows.
        activity.orderListController.stopRefresh();
        if (meta != null && meta.getCode() == 0) {
            List<OrderDetailDataMeta> list = meta.getData();
            if (list != null) {
                if (list.size() > 0) {
                    activity.orderListController.setData(list);
                    activity.showContent();
                    activity.orderListController.setHasMore(meta.getPage().hasMore());
                } else {
                    // Code 0 with zero items takes the same path as a null list below.
                    activity.orderListController.showNoData("");
                    activity.showEmpty();
                }
            } else {
                activity.orderListController.showNoData("");
                activity.showEmpty();
            }
        } else if (meta != null && meta.getCode() != 0) {
            // Failure is judged from the result alone; a null result reaches the generic toast in
            // the else branch.
            ToastUtils.show(activity, meta.getMessage());
        } else {
            ToastUtils.show(activity, "系统出错了");
        }
    }
}
