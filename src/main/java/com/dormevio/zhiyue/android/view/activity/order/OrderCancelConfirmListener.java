/*
 * Runs when the user confirms a cancel: it shows the adapter's progress dialog with the cancel
 * title and sends the cancel request for the captured order id, with OrderCancelCallback
 * dismissing the dialog and refreshing the list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderCancelConfirmListener implements com.dormevio.zhiyue.android.view.widget.CuttDialog.ClickListener {
    final OrderCancelClickListener cancelListener;
    final String orderId;

    OrderCancelConfirmListener(OrderCancelClickListener ordercancelclicklistener, String s) {
        cancelListener = ordercancelclicklistener;
        orderId = s;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        cancelListener.adapter.showDialog(R.string.order_cancle_dialog_title);
        // The two extra arguments are sent as empty strings.
        cancelListener.adapter.activity.orderRequester.cancelOrder(orderId, "", "", new OrderCancelCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
