/*
 * First step of cancelling from the list: a click on a row's cancel button hides the keyboard and
 * shows a two-button confirm dialog, and the cancel request is sent by OrderCancelConfirmListener,
 * which carries the order id.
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
class OrderCancelClickListener implements android.view.View.OnClickListener {
    final com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity.OrderAdapter adapter;

    OrderCancelClickListener(com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity.OrderAdapter orderadapter) {
        adapter = orderadapter;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A view that maps to no order shows no dialog.
        OrderOrderMeta orderordermeta = adapter.getMetaFromView(view);
        // The order id is read now and captured in the confirm listener, so the later request does
        // not look the row up again.
        if(orderordermeta != null) {
            String s = orderordermeta.getOrderId();
            KeyboardUtils2.hideSoftInput(view);
            CuttDialog.showDoubleButtonDialog(adapter.activity.getActivity(), adapter.inflater, adapter.activity.getString(R.string.order_cancle_dialog_text), "", adapter.activity.getString(R.string.order_cancel_text), new OrderCancelConfirmListener(this, s), null);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
