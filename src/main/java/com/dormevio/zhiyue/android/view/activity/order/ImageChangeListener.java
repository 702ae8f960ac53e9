package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Delivery management while the user's dispatching function is off (its notice mark shown): the
 * first use turns the function on, takes the mark away, and opens the dispatching settings; later
 * clicks go to DispatchManageClickListener.
 */
@NBSInstrumented
class ImageChangeListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta orderItemMeta;

    ImageChangeListener(OrderListPreviewActivity activity, OrderItemMeta orderItemMeta) {
        this.activity = activity;
        this.orderItemMeta = orderItemMeta;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.userSettings.setBoolean(activity.zhiyueModel.getUserId(), "function_dispatching", true);
        activity.findViewById(R.id.iv_function_notice).setVisibility(View.GONE);
        v.setOnClickListener(new DispatchManageClickListener(activity, orderItemMeta));
        DispatchingSettingActivity.start(activity.getActivity(), orderItemMeta.getItemId());
        NBSActionInstrumentation.onClickEventExit();
    }
}
