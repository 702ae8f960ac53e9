/*
 * Serves as the confirm button's listener for deleting a liked shop item. The unlike request runs
 * through AsyncQueryTask, and its outcome decides between an error toast and a success toast
 * followed by a full reload of the current tab.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * Confirmed: deletes the liked shop item, then reloads the tab.
 */
class OrderItemDeleteListener implements CuttDialog.ClickListener {
    OrderItemDeleteListener(CorporateHomeController controller, OrderItemMeta orderItemMeta, View view, Context context) {
        this.controller = controller;
        this.orderItemMeta = orderItemMeta;
        this.view = view;
        this.context = context;
    }

    final CorporateHomeController controller;
    final OrderItemMeta orderItemMeta;
    final View view;
    final Context context;

    @Override
    public void onClick(View view) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<Object>() {
            @Override
            public Object run() throws Exception {
                // The request names the item by its item id, not by the meta object.
                return controller.zhiyueModel.getOrderManagers().getOrderLikeManager().orderUnlike(orderItemMeta.getItemId());
            }
        }, new AsyncQueryTask.ActionCallback<Object>() {
            // No loading indicator is shown while the request runs.
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, Object result, int count) {
                if (e != null) {
                    // On failure the list is left as it is, so the item stays shown.
                    ToastUtils.showToast(context, "操作失败");
                    return;
                }
                ToastUtils.showToast(context, "已删除");
                // The list is reloaded from the server rather than having the row dropped locally,
                // so it shows the server's state after the delete.
                controller.loadTabContent(true, true);
            }
        });
    }
}
