package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

/**
 * Buyer asks the shop to close a cash order, after a confirm.
 */
class BackKeyDismissListener extends OrderConfirmActionClickListener {

    BackKeyDismissListener(OrderPlacedDetailActivity activity) {
        super(activity, R.string.order_apply_colse);
    }

    @Override
    void send(AccountInfoLoader loader, OrderPlacedDetailActivity.ActionCallback callback) {
        loader.applyClose(activity.orderId, callback);
    }
}
