/*
 * Refreshes the order list after the close dialog reports a cancel, bumping the activity's request
 * sequence before calling loadOrders.
 */
package com.dormevio.zhiyue.android.view.activity.order;

class OrderVipDoneCallback implements com.dormevio.zhiyue.android.view.activity.vip.OrderCloseDialog.OnOrderCanceledListener {
    final OrderVipClickListener vipListener;

    OrderVipDoneCallback(OrderVipClickListener ordervipclicklistener) {
        vipListener = ordervipclicklistener;
    }

    @Override
    public void onOrderCanceled() {
        vipListener.adapter.activity.requestSeq++;
        vipListener.adapter.activity.loadOrders();
    }
}
