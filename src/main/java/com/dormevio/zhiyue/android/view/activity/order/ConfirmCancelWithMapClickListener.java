package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

/**
 * Buyer confirms that an order paid online was received, after a confirm.
 */
class ConfirmCancelWithMapClickListener extends OrderConfirmActionClickListener {

    ConfirmCancelWithMapClickListener(OrderPlacedDetailActivity activity) {
        super(activity, R.string.order_confirm_text);
    }

    @Override
    void send(AccountInfoLoader loader, OrderPlacedDetailActivity.ActionCallback callback) {
        loader.confirmReceived(activity.orderId, callback);
    }
}
