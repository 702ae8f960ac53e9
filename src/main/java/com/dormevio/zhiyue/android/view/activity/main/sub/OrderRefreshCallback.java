/*
 * Reacts to a refresh of an order clip run through AccountInfoLoader, using the same outer
 * OrderClipListController state as the full-load callback. onBegin only marks the list as loading.
 * handle ends the spinner, drops results for a clip tag that is no longer current, and changes the
 * list only on a non-null success, where it also tells the page's listener.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.ActivityInjector;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

/**
 * Handles a refresh of an order clip already on screen. On failure the items shown stay; on success
 * they are replaced and the page's listener is told.
 */
class OrderRefreshCallback implements AccountInfoLoader.OrderLoadListener {
    final OrderClipListController outer;
    final String clipTag;

    OrderRefreshCallback(OrderClipListController outer, String clipTag) {
        this.outer = outer;
        this.clipTag = clipTag;
    }

    @Override
    public void onBegin() {
        // No clear here: the current items stay visible while the refresh runs.
        outer.refresher.setLoadingData();
    }

    @Override
    public void handle(Exception exception, OrderItemMetas orderItemMetas, int newCardCount, boolean hasMore) {
        Logger.d("OrderEvent", "refresh:handle()");
        outer.refresher.onRefreshComplete();
        // This runs before the tag check, so a refresh for a tag that is no longer selected still
        // stops the spinner.
        outer.host.notifyLoadEnd();
        if (!StringUtils.equals(clipTag, outer.clipHost.getTag())) {
            return;
        }
        if (exception == null) {
            if (orderItemMetas != null) {
                // A refresh goes through updateCache where a full load calls prefetch for the same
                // ids.
                new AccountInfoLoader(outer.zhiyueModel).updateCache(orderItemMetas.getIds(), null);
                outer.refresher.setData(orderItemMetas, hasMore, false);
                // The listener is optional and is told only after the new data is set.
                if (outer.listener != null) {
                    outer.listener.onRefresh();
                }
                ActivityInjector.logEvent(outer.host.getContext(), "refresh success");
                ActivityInjector.logResult(outer.host.getContext(), "success", outer.apiCallback);
            } else {
                // A null result without an exception only logs; setData is not called, so the old
                // list stays.
                ActivityInjector.logEvent(outer.host.getContext(), "refresh unkown error");
                ActivityInjector.logResult(outer.host.getContext(), "unkown error", outer.apiCallback);
            }
        } else {
            ActivityInjector.logResult(outer.host.getContext(), "exception", outer.apiCallback);
            if (StringUtils.isNotBlank(exception.getMessage())) {
                ToastUtils.showError(outer.host.getContext(), exception);
                ActivityInjector.logEvent(outer.host.getContext(), "refresh failed " + exception.getMessage());
            } else {
                ActivityInjector.logEvent(outer.host.getContext(), "refresh failed, no exception msg");
            }
        }
    }
}
