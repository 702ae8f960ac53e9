package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

/**
 * Buyer cancels an order that is not paid or not yet taken, after a confirm.
 */
class ConfirmOkClickListener extends OrderConfirmActionClickListener {

    ConfirmOkClickListener(OrderPlacedDetailActivity activity) {
        super(activity, R.string.order_cancel_text);
    }

    @Override
    void send(AccountInfoLoader loader, OrderPlacedDetailActivity.ActionCallback callback) {
        loader.cancelOrder(activity.orderId, "", "", callback);
    }
}
