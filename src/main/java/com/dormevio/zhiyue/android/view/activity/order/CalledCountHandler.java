/*
 * Callback for a call-record request on an order item. When the request succeeds with a message,
 * it raises the item's stored call count by one and shows the new count in the given text view,
 * formatted through the called_count string.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.task.CallRecordApi.CallRecordCallback;

class CalledCountHandler implements CallRecordCallback {

    final OrderItemViewHolder adapter;
    final OrderItemMeta item;
    final TextView countView;
    final Activity activity;

    CalledCountHandler(OrderItemViewHolder adapter, OrderItemMeta item,
                       TextView countView, Activity activity) {
        this.adapter = adapter;
        this.item = item;
        this.countView = countView;
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, ActionMessage am) {
        // Only a result with no exception and a non-null message counts. An error or a null
        // message leaves both the item and the view untouched, so the count never rises on
        // failure.
        if (null == e) {
            if (null != am) {
                // The item is updated before the text is set, so the text shows the new value: a
                // count of 3 becomes 4, and the view reads the formatted text with 4.
                item.setTimes(item.getTimes() + 1);
                countView.setText(String.format(
                        activity.getString(R.string.called_count),
                        item.getTimes() + ""));
                countView.setVisibility(View.VISIBLE);

            }
        }
    }
}
