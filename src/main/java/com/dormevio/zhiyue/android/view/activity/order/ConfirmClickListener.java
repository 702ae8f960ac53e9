package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

/**
 * Buyer confirms that a cash order is done, after a confirm.
 */
class ConfirmClickListener extends OrderConfirmActionClickListener {

    ConfirmClickListener(OrderPlacedDetailActivity activity) {
        super(activity, R.string.order_confirm_done);
    }

    @Override
    void send(AccountInfoLoader loader, OrderPlacedDetailActivity.ActionCallback callback) {
        loader.confirmReceived(activity.orderId, callback);
    }
}
