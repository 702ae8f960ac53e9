/*
 * Reacts to one full load of an order clip run through AccountInfoLoader. onBegin prepares the
 * list held by the outer OrderClipListController's refresher. handle then ends the spinner and
 * drops any result whose clipTag no longer matches the clip host's tag. Otherwise it fills the
 * list on success, or empties it on a null result or an error, and logs each outcome against the
 * controller's apiCallback.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.ActivityInjector;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

/**
 * Handles a full load of an order clip. A result for a tag that is no longer selected is dropped.
 * needAllCache keeps the items on screen while the load runs; otherwise they are cleared first.
 */
class OrderLoadCallback implements AccountInfoLoader.OrderLoadListener {
    final OrderClipListController outer;
    final boolean needAllCache;
    final String clipTag;

    OrderLoadCallback(OrderClipListController outer, boolean needAllCache, String clipTag) {
        this.outer = outer;
        this.needAllCache = needAllCache;
        this.clipTag = clipTag;
    }

    @Override
    public void onBegin() {
        // Without the cache flag the old items are cleared before the loading state shows, so the
        // load starts from an empty list.
        if (!needAllCache) {
            outer.refresher.clear(false);
        }
        outer.refresher.setLoadingData();
    }

    @Override
    public void handle(Exception exception, OrderItemMetas orderItemMetas, int newCardCount, boolean hasMore) {
        Logger.d("OrderEvent", "load:handle()");
        // The spinner and the host are released before the tag check, so a stale result still ends
        // the loading state.
        outer.refresher.onRefreshComplete();
        outer.host.notifyLoadEnd();
        if (!StringUtils.equals(clipTag, outer.clipHost.getTag())) {
            return;
        }
        if (exception == null) {
            if (orderItemMetas != null) {
                // Account info for the loaded ids is prefetched before the data is set; hasMore
                // decides whether further pages are offered.
                new AccountInfoLoader(outer.zhiyueModel).prefetch(orderItemMetas.getIds(), null);
                outer.refresher.setData(orderItemMetas, hasMore, false);
                ActivityInjector.logEvent(outer.host.getContext(), "load success");
                ActivityInjector.logResult(outer.host.getContext(), "success", outer.apiCallback);
            } else {
                // A null result without an exception still empties the list and turns paging off.
                outer.refresher.setData(null, false, false);
                ActivityInjector.logEvent(outer.host.getContext(), "load unkwon error");
                ActivityInjector.logResult(outer.host.getContext(), "unkown error", outer.apiCallback);
            }
        } else {
            ActivityInjector.logResult(outer.host.getContext(), "exception", outer.apiCallback);
            outer.refresher.setData(null, false, false);
            // A toast shows only when the message has text; the list has already been emptied in
            // either case.
            if (StringUtils.isNotBlank(exception.getMessage())) {
                ToastUtils.showError(outer.host.getContext(), exception);
                ActivityInjector.logEvent(outer.host.getContext(), "load failed " + exception.getMessage());
            } else {
                ActivityInjector.logEvent(outer.host.getContext(), "load failed, no exception msg");
            }
        }
    }
}
