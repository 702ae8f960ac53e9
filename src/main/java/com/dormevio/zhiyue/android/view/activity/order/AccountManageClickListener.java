package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountSettingActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Account management of the managed shop: opens the shop account settings with the payment ways
 * the shop takes; its RESULT_OK (request code 10) makes the preview fetch the shop again.
 */
@NBSInstrumented
class AccountManageClickListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta orderItemMeta;

    AccountManageClickListener(OrderListPreviewActivity activity, OrderItemMeta orderItemMeta) {
        this.activity = activity;
        this.orderItemMeta = orderItemMeta;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ShopAccountSettingActivity.start(activity.getActivity(), orderItemMeta.getItemId(), orderItemMeta.canPay(),
                orderItemMeta.canCash(), 10);
        NBSActionInstrumentation.onClickEventExit();
    }
}
