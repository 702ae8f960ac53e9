/*
 * Click handler that passes the item captured when it was built to the preview activity's
 * showShareDialog; the item is fixed, so a reloaded item needs a new listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

/**
 * Shares the previewed shop item.
 */
class ItemShareClickListener implements View.OnClickListener {
    final OrderPlacePreviewActivity activity;
    final OrderItemMeta item;

    ItemShareClickListener(OrderPlacePreviewActivity activity, OrderItemMeta item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog(item);
    }
}
