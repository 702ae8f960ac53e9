package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Hears the removal of a managed shop: on success the preview closes with RESULT_OK so that the
 * list behind it reloads; a failure shows why and keeps the screen.
 */
class GeoClickListener implements AsyncQueryTask.ActionCallback<OrderRemoveMeta> {
    final OrderListPreviewActivity activity;
    final OrderItemMeta orderItemMeta;

    GeoClickListener(OrderListPreviewActivity activity, OrderItemMeta orderItemMeta) {
        this.activity = activity;
        this.orderItemMeta = orderItemMeta;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, OrderRemoveMeta result, int count) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e != null || result == null) {
            ToastUtils.showException(activity.getActivity(), e);
            return;
        }
        ToastUtils.showToast(activity.getActivity(), R.string.action_success);
        activity.setResult(android.app.Activity.RESULT_OK);
        activity.finish();
    }
}
