package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Share button of an order with a share discount: shows the discount dialog, whose share loads the image and opens the share dialog.
 */
@NBSInstrumented
class ShareClickListener implements View.OnClickListener {

    final OrderPlacedDetailActivity activity;

    ShareClickListener(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        new ShareDiscountDialog(activity.getActivity(), new RefreshCallback(activity)).show();
        NBSActionInstrumentation.onClickEventExit();
    }
}
