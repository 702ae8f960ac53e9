package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

/**
 * Buyer gives up an order whose payment failed, after a confirm.
 */
class DismissClickListenerB extends OrderConfirmActionClickListener {

    DismissClickListenerB(OrderPlacedDetailActivity activity) {
        super(activity, R.string.order_give_up);
    }

    @Override
    void send(AccountInfoLoader loader, OrderPlacedDetailActivity.ActionCallback callback) {
        loader.cancelOrder(activity.orderId, "", "", callback);
    }
}
