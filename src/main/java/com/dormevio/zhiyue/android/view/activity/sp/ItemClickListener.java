/*
 * Handles a tap on a row's move area. It first stores the row index in the adapter's
 * `selectedPosition`. With a map header, it opens `SpMapDetailActivity` with the item and the
 * whole list. Without one, it opens `SpDetailActivity` for a result, passing only the item id and
 * the adapter's `detailFlag`. Either way, the tap is then logged through `Analytics` as an action
 * on the category and item.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ItemClickListener implements View.OnClickListener {
    final SpListAdapter.ItemViewHolder holder;
    final int position;
    final SpItem item;

    ItemClickListener(SpListAdapter.ItemViewHolder holder, int position, SpItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        holder.adapter.selectedPosition = position;
        if (holder.adapter.hasHeader) {

            SpMapDetailActivity.start(holder.adapter.activity, holder.adapter.catId, item, holder.adapter.noCategory, holder.adapter.hasHeader, holder.adapter.typeList, true);

        } else {
            SpDetailActivity.startForResult(holder.adapter.activity, holder.adapter.catId, item.getId(), holder.adapter.noCategory, holder.adapter.hasHeader, null, true,holder.adapter.detailFlag);
        }

        Analytics.log(ActionLogs.create(holder.adapter.catId, item.getId(), ActionLogs.ActionType.UNKNOW));
        NBSActionInstrumentation.onClickEventExit();
    }
}
