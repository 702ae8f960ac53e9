package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

/**
 * Buys what is selected in the shop preview: goes on to the order confirmation.
 */
class BuyClickListener implements View.OnClickListener {
    final OrderPlacePreviewActivity activity;

    BuyClickListener(OrderPlacePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToConfirm();
    }
}
