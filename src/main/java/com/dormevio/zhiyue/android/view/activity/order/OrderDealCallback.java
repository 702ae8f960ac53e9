/*
 * Handles the reply to confirming an order: onBegin shows the header progress view, and onResult
 * hides it, re-enables the clicked button and dismisses any adapter dialog before choosing an
 * outcome. On failure it toasts action_fail joined with the exception and reply messages; on
 * success it bumps the request sequence, reloads the orders and toasts the confirmed text.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

class OrderDealCallback implements com.dormevio.zhiyue.android.view.task.AccountInfoLoader.OrderLoadListener2 {
    final OrderDealClickListener dealListener;
    final View view;

    OrderDealCallback(OrderDealClickListener orderdealclicklistener, View view1) {
        dealListener = orderdealclicklistener;
        view = view1;
    }

    @Override
    public void onBegin() {
        dealListener.adapter.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(Exception exception, OrderOrderMeta orderordermeta) {
        dealListener.adapter.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        view.setEnabled(true);
        if(dealListener.adapter.dialog != null)
            dealListener.adapter.dialog.dismiss();
        // Here the reply is the order itself, so its code decides the outcome: code 0 with no
        // exception refreshes the list, any other code toasts the failure.
        if(exception != null || orderordermeta == null || orderordermeta.getCode() != 0) {
            String s = (new StringBuilder()).append(dealListener.adapter.activity.getString(R.string.action_fail)).append(exception != null ? exception.getMessage() : "").append(orderordermeta != null ? orderordermeta.getMessage() : "").toString();
            dealListener.adapter.activity.showToast(s);
            return;
        } else {
            dealListener.adapter.activity.requestSeq++;
            dealListener.adapter.activity.loadOrders();
            dealListener.adapter.activity.showToastRes(R.string.order_confirmed_shop_text);
            return;
        }
    }
}
