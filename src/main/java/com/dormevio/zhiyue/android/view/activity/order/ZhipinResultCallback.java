package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

/**
 * Buyer asks for a refund of an order paid online, after a confirm.
 */
class ZhipinResultCallback extends OrderConfirmActionClickListener {

    ZhipinResultCallback(OrderPlacedDetailActivity activity) {
        super(activity, R.string.order_refund_text);
    }

    @Override
    void send(AccountInfoLoader loader, OrderPlacedDetailActivity.ActionCallback callback) {
        loader.applyRefund(activity.orderId, callback);
    }
}
