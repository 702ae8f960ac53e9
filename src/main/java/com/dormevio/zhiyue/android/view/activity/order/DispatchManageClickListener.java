/*
 * Click handler bound to one shop item that opens the dispatching settings screen with that item's
 * id. ImageChangeListener puts this listener in its own place after its first use, so both end up
 * opening the same screen.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Delivery management of the managed shop: opens its dispatching settings.
 */
@NBSInstrumented
class DispatchManageClickListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta orderItemMeta;

    DispatchManageClickListener(OrderListPreviewActivity activity, OrderItemMeta orderItemMeta) {
        this.activity = activity;
        this.orderItemMeta = orderItemMeta;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The item id comes from the meta captured at construction, so a different item needs a
        // new listener.
        DispatchingSettingActivity.start(activity.getActivity(), orderItemMeta.getItemId());
        NBSActionInstrumentation.onClickEventExit();
    }
}
