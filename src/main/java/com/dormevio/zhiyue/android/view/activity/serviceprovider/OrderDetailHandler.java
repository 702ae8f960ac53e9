/*
 * Receives the order-detail messages posted by OrderDetailFetchTask and acts only once the order
 * has reached WAIT_REVIEWS. At that point it stores and renders the new data, shows a QR success
 * dialog and shuts down the activity's executor. A message with another what code, a null order,
 * null data or any other status changes nothing, so earlier results leave the screen as it was.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.os.Handler;
import android.os.Message;

import com.dormevio.zhiyue.android.model.enumType.MallEnumType;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.view.widget.QrSuccessDialog;

class OrderDetailHandler extends Handler {
    final ServiceOrderDetailActivity activity;

    OrderDetailHandler(ServiceOrderDetailActivity serviceOrderDetailActivity) {
        this.activity = serviceOrderDetailActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            OrderDetailMeta orderDetailMeta = (OrderDetailMeta) msg.obj;
            if (orderDetailMeta != null) {
                OrderDetailDataMeta orderDetailDataMeta = orderDetailMeta.getData();
                // Stop polling once the order is waiting for a review
                if (orderDetailDataMeta != null && MallEnumType.OrderStatus.getOrderStatus(orderDetailDataMeta.getOrder_status_id()) == MallEnumType.OrderStatus.WAIT_REVIEWS) {
                    this.activity.orderData = orderDetailMeta.getData();
                    this.activity.setData();
                    new QrSuccessDialog(this.activity, orderDetailMeta.getData(), 101).show();
                    // shutdownNow stops the executor from starting further queued fetch tasks and
                    // interrupts any that are running.
                    this.activity.executorService.shutdownNow();
                }
            }
        }
    }
}
