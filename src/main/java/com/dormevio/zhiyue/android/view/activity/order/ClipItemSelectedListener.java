package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Hears the managed shop item fetched by id and binds it into the preview; a failure shows why
 * and leaves the view cleared.
 */
class ClipItemSelectedListener implements AsyncQueryTask.ActionCallback<OrderItemMeta> {
    final OrderListPreviewActivity activity;
    final OrderInfoView layout;

    ClipItemSelectedListener(OrderListPreviewActivity activity, OrderInfoView layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, OrderItemMeta meta, int count) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e != null || meta == null) {
            ToastUtils.showException(activity.getActivity(), e);
            return;
        }
        activity.bindOrderItem(layout, meta);
    }
}
