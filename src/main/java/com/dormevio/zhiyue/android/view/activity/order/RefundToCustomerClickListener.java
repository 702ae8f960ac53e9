/*
 * Click handler for the refund button on a placed-order list row. It finds the row's order through
 * the adapter, hides the keyboard and shows a two-button confirmation dialog. The confirm button
 * gets a RefundToCustomerConfirmClickListener holding this listener and the order id.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefundToCustomerClickListener implements View.OnClickListener {
    final OrderPlacedListActivity.OrderAdapter holder;

    RefundToCustomerClickListener(OrderPlacedListActivity.OrderAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A view with no order attached gives null, and then no dialog is shown.
        final OrderOrderMeta order = holder.getMetaFromView(v);
        if (order != null) {
            final String orderId = order.getOrderId();
            KeyboardUtils2.hideSoftInput(v);
            // The final listener argument is passed as null, and only the confirm side gets a
            // handler.
            CuttDialog.showDoubleButtonDialog(
                    holder.activity.getActivity(),
                    holder.inflater,
                    holder.activity.getString(
                            R.string.order_refund_customer_dialog_text),
                    "",
                    holder.activity.getString(R.string.order_refund_text),
                    new RefundToCustomerConfirmClickListener(this, orderId),
                    null);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
