package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A group product needs online payment: declining to turn it on leaves the group editor.
 */
@NBSInstrumented
class PayOnlineNoticeCancelListener implements CuttDialog.ClickListener {

    final OrderProductDetailEditActivity activity;

    PayOnlineNoticeCancelListener(OrderProductDetailEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
