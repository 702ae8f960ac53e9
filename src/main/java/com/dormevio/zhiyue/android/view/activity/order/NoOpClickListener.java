package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

/**
 * Seller side of a refund request: refuses it after a confirm.
 */
class NoOpClickListener extends OrderConfirmActionClickListener {

    NoOpClickListener(OrderPlacedDetailActivity activity) {
        super(activity, R.string.order_refuse_refund);
    }

    @Override
    void send(AccountInfoLoader loader, OrderPlacedDetailActivity.ActionCallback callback) {
        loader.refuseRefund(activity.orderId, callback);
    }
}
