/*
 * Handles a tap on an order row's close button. It looks up the order shown by the tapped view
 * through the adapter, hides the soft keyboard and opens a two-button dialog. That dialog is
 * handed CloseOrderDialogCallback as its listener, which carries the order id forward. A view that
 * maps to no order leaves the tap without effect.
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
class CloseOrderClickListener implements View.OnClickListener{
    /**
     * Adapter that owns the row views; it provides the hosting activity, its inflater and the
     * view-to-order lookup.
     */
    final OrderPlacedListActivity.OrderAdapter item;

    CloseOrderClickListener(OrderPlacedListActivity.OrderAdapter item) {
        super();
        this.item=item;
    }

    @Override
    public void onClick(View v) {
        // The enter call is paired with the exit call at the end, which runs whether or not an
        // order is found.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        final OrderOrderMeta meta = item.getMetaFromView(v);
        if (null!=meta) {
            final String orderId = meta.getOrderId();

            KeyboardUtils2.hideKeyboard(v);
            CuttDialog.showDoubleButtonDialog(item.activity.getActivity(), item.inflater, item.activity.getString(R.string.order_to_do_comfirm_customer), "", item.activity.getString(R.string.order_confirm_order_close), new CloseOrderDialogCallback(this,orderId), null);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
