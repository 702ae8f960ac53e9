/*
 * Click handler for a product row on the order detail screen that opens the product detail page
 * and reports a product action log tied to the current order.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductClickListener implements View.OnClickListener {

    final OrderPlacedDetailActivity activity;
    final OrderProductCountMeta product;

    ProductClickListener(OrderPlacedDetailActivity activity, OrderProductCountMeta product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        OrderProductDetailInfoActivity.start(this.activity.getActivity(), product.getId(), false, false);

        // The log carries the order id, the product id and 0, and it is reported after the detail
        // page has been started.
        Analytics.report(ActionLogs.buildLog(activity.order.getOrderId(),
                product.getId(), 0, ActionLogs.ActionType.PRODUCT));
        NBSActionInstrumentation.onClickEventExit();
    }
}
