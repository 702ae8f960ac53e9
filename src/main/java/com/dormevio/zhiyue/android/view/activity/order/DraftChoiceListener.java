package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Deletes the managed shop: opens the delete screen for it; once the shop is removed there, its
 * RESULT_OK (request code 11) closes the preview with RESULT_OK as well.
 */
@NBSInstrumented
class DraftChoiceListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta orderItemMeta;

    DraftChoiceListener(OrderListPreviewActivity activity, OrderItemMeta orderItemMeta) {
        this.activity = activity;
        this.orderItemMeta = orderItemMeta;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        OrderDeleteActivity.startForResult(activity.getActivity(), orderItemMeta.getItemId(), 11);
        NBSActionInstrumentation.onClickEventExit();
    }
}
