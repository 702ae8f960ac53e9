package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

/**
 * Hears the shown shop as it now stands on the server and brings its comment count up to date:
 * the label, the click target and the shown item's stat. A failure keeps the counts shown.
 */
class ItemArticlesLoadCallback implements AsyncQueryTask.ActionCallback<OrderItemMeta> {
    final OrderPlacePreviewActivity activity;
    final OrderItemMeta data;

    ItemArticlesLoadCallback(OrderPlacePreviewActivity activity, OrderItemMeta data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, OrderItemMeta fresh, int count) {
        if (e != null || fresh == null || fresh.getStat() == null) {
            return;
        }
        int comments = fresh.getStat().getComments();
        if (data.getStat() != null) {
            data.getStat().setComments(comments);
        }
        ((TextView) activity.findViewById(R.id.text_comments_count)).setText("(" + comments + ")");
        activity.findViewById(R.id.lay_order_comments).setOnClickListener(
                new CommentsOpenListener(activity, data, comments));
    }
}
