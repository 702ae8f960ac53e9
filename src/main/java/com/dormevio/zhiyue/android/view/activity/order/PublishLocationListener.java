/*
 * A click handler that hands the held order item to the order detail editor, started for a result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the managed shop's editor; its RESULT_OK (request code 9) makes the preview fetch the
 * shop again.
 */
@NBSInstrumented
class PublishLocationListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta orderItemMeta;

    PublishLocationListener(OrderListPreviewActivity activity, OrderItemMeta orderItemMeta) {
        this.activity = activity;
        this.orderItemMeta = orderItemMeta;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The preview matches request code 9 when the editor returns, so changing it here breaks
        // the refetch unless the preview's check changes with it.
        OrderDetailEditActivity.start(activity.getActivity(), orderItemMeta, 9);
        NBSActionInstrumentation.onClickEventExit();
    }
}
