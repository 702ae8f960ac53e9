package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

/**
 * Opens the comments of the previewed shop item; the new count comes back under request 9.
 */
class CommentsOpenListener implements View.OnClickListener {
    final OrderPlacePreviewActivity activity;
    final OrderItemMeta item;
    final int comments;

    CommentsOpenListener(OrderPlacePreviewActivity activity, OrderItemMeta item, int comments) {
        this.activity = activity;
        this.item = item;
        this.comments = comments;
    }

    @Override
    public void onClick(View v) {
        OrderCommentsActivity.start(activity.getActivity(), item.getItemId(), comments, 9);
    }
}
