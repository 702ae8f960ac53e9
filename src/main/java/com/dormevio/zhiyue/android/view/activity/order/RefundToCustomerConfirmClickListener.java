/*
 * Runs when the refund-to-customer confirmation is accepted. It shows the adapter's progress
 * dialog and asks the list activity's order requester to apply for a refund of the stored order
 * id. RefundToCustomerCallback dismisses that dialog and reports the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefundToCustomerConfirmClickListener implements CuttDialog.ClickListener {
    final RefundToCustomerClickListener parent;
    final String orderId;

    RefundToCustomerConfirmClickListener(RefundToCustomerClickListener parent, String orderId) {
        this.parent = parent;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        parent.holder.showDialog(R.string.order_dealing_refund_text);
        parent.holder.activity.orderRequester.applyRefund(orderId, new RefundToCustomerCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
