/*
 * When the product has a non-blank reference id, this opens the detail screen for the referenced
 * product, logs a product action naming both ids and finishes the current screen. Otherwise the
 * click does nothing beyond the instrumentation calls.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductViewClickListener implements View.OnClickListener {

    ProductViewClickListener(OrderProductDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (StringUtils.isNotBlank(activity.productMeta.getRefId())) {
            // fromShop is carried over to the new screen, and the two trailing flags are fixed at
            // true and false.
            OrderProductDetailInfoActivity.start(activity.getActivity(),
                    activity.productMeta.getRefId(), activity.fromShop, true,
                    false);
            Analytics.logAction(ActionLogs.buildLog(
                    activity.productMeta.getId(),
                    activity.productMeta.getRefId(), 0,
                    ActionLogs.ActionType.PRODUCT));
            // Finishing after the start replaces this screen instead of leaving it underneath the
            // new detail screen.
            activity.finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    final OrderProductDetailInfoActivity activity;
}
