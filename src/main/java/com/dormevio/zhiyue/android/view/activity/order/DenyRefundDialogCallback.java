/*
 * On a click from the deny-refund dialog, shows the adapter's progress dialog with the
 * refund-processing text and calls orderRequester.denyRefund for the stored order id, with
 * DenyRefundResultCallback handling the reply.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DenyRefundDialogCallback implements CuttDialog.ClickListener {
    final DenyRefundClickListener parent;
    final String orderId;

    DenyRefundDialogCallback(DenyRefundClickListener parent, String orderId) {
        super();
        this.parent=parent;
        this.orderId=orderId;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The progress dialog shown here is dismissed in DenyRefundResultCallback once a result
        // arrives, on success and on failure alike.
        parent.item.showDialog(R.string.order_dealing_refund_text);
        parent.item.activity.orderRequester.denyRefund(orderId, new DenyRefundResultCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
