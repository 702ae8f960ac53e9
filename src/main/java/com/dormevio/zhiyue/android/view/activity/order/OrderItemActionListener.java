/*
 * Click handler for an order item that opens the item, records an analytics entry and logs the
 * click, in that order, inside one instrumented click. The view holder's isCorporateHome flag
 * picks the logging path. On a corporate home the holder's own logClick receives the feed item's
 * clip, the item id and the pending user id. Otherwise a fresh ActionLogger logs a shop click from
 * the ME source in the LIKE module.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.activity.navigator.OrderNavigator;
import com.dormevio.zhiyue.android.view.task.ActionLogger;
import com.dormevio.zhiyue.android.view.task.ActionLogger.ClickEvent;
import com.dormevio.zhiyue.android.view.task.ActionLogger.ClickTarget;
import com.dormevio.zhiyue.android.view.task.ActionLogger.ModuleName;
import com.dormevio.zhiyue.android.view.task.ActionLogger.ShareSource;
import com.dormevio.zhiyue.android.view.task.ActionLogs.ArticleListRequest;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderItemActionListener implements View.OnClickListener {

    final OrderItemViewHolder adapter;
    final Context context;
    final OrderItemMeta item;
    final ArticleListRequest dialog;
    final MixFeedItemBvo feedItem;

    OrderItemActionListener(OrderItemViewHolder adapter, Context context,
                            OrderItemMeta item, ArticleListRequest dialog, MixFeedItemBvo feedItem) {
        this.adapter = adapter;
        this.context = context;
        this.item = item;
        this.dialog = dialog;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A null context skips only the navigation; analytics and logging still run.
        if (context != null) {
            OrderNavigator.openItem(context, item);
        }

        // The ArticleListRequest held in the dialog field is recorded on every click, whatever the
        // context.
        Analytics.record(dialog);

        // feedItem must be non-null on this branch because its clip is read; the other branch
        // never touches it.
        if (adapter.isCorporateHome) {
            adapter.logClick(feedItem.getClip(), item.getItemId(),
                    adapter.pendingUserId);

        } else {
            // The literal "1", the NULL target and the trailing empty string are passed as they
            // stand, with the item id as the only per-item value.
            new ActionLogger().logView(ShareSource.ME, ModuleName.LIKE, "1",
                    ClickEvent.SHOP, ClickTarget.NULL, item.getItemId(), "");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
