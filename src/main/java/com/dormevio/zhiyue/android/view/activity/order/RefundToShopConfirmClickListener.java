/*
 * Runs when the refund dialog on the order list is confirmed. It shows the adapter's progress
 * dialog and sends a refund for the stored order id, with two empty string arguments, through the
 * list activity's order requester. RefundToShopCallback handles the reply.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefundToShopConfirmClickListener implements CuttDialog.ClickListener {
    final RefundToShopClickListener parent;
    final String orderId;

    RefundToShopConfirmClickListener(RefundToShopClickListener parent, String orderId) {
        this.parent = parent;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        parent.holder.showDialog(R.string.order_dealing_refund_text);
        parent.holder.activity.orderRequester.refund(orderId, "", "", new RefundToShopCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
