/*
 * Serves as the callback for OrderPlacePreviewActivity's shop item query: it shows header_progress
 * when the query begins, hides it when the result arrives, and then passes the result to the
 * activity's showMeta.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Hears the previewed shop item fetched by id and shows it; a failure shows why and an empty body.
 */
class OrderItemLoadCallback implements AsyncQueryTask.ActionCallback<OrderItemMeta> {
    final OrderPlacePreviewActivity activity;

    OrderItemLoadCallback(OrderPlacePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, OrderItemMeta meta, int count) {
        // The progress view is hidden first so it disappears on success and failure alike.
        // showMeta is then called even after an error, with whatever meta the task delivered.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e != null) {
            ToastUtils.showException(activity.getActivity(), e);
        }
        activity.showMeta(meta);
    }
}
