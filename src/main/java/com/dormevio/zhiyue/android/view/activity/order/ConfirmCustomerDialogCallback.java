/*
 * On a dialog click, shows the adapter's progress dialog with the pay-processing text. It then
 * sends the stored order id through orderRequester.confirmOrder, the same request the close flow
 * sends, and ConfirmCustomerResultCallback handles the reply.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmCustomerDialogCallback implements CuttDialog.ClickListener{
    final ConfirmCustomerClickListener parent;
    /**
     * Order id copied at tap time, so the request targets the order shown when the dialog opened.
     */
    final String orderId;

    ConfirmCustomerDialogCallback(ConfirmCustomerClickListener parent,
            String orderId) {
        super();
        this.parent=parent;
        this.orderId=orderId;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        parent.item.showDialog(R.string.order_pay_fail_apli_doing);
        parent.item.activity.orderRequester.confirmOrder(orderId, new ConfirmCustomerResultCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
