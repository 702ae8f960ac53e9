/*
 * Handles the reply to an order-list load-more request. onBegin puts the refresher in its loading
 * state. handle ends the load-more state and the host's load, drops the reply if the filter's tag
 * has changed since the request, and otherwise prefetches and re-caches the returned ids and
 * updates the list. Each outcome is logged with the controller's response object, and errors with
 * a non-blank message are also shown as a toast.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.ActivityInjector;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

class OrderLoadMoreCallback implements AccountInfoLoader.OrderLoadListener {
    final OrderClipListController outer;
    /**
     * Filter tag read when the request was made; handle compares it with the live tag.
     */
    final String clipTag;

    OrderLoadMoreCallback(OrderClipListController outer, String clipTag) {
        this.outer = outer;this.clipTag = clipTag;
    }

    @Override
    public void onBegin() {
        outer.refresher.setLoadingData();
    }

    @Override
    public void handle(Exception previousDataToken, OrderItemMetas orderItemMetas, int newCardCount, boolean hasMore) {
        Logger.d("OrderEvent", "loadMore:handle()");
        // These run before the tag check, so a stale reply still clears the loading indicators.
        outer.refresher.onLoadMoreComplete();
        outer.host.notifyLoadEnd();
        // ignore results for a clip tag that is no longer selected
        if (!StringUtils.equals(clipTag, outer.clipHost.getTag())) {
            return;
        }
        if (previousDataToken == null) {
            Logger.d("OrderEvent", "loadMore:handle() no exception");
            if (orderItemMetas != null) {
                // The ids from the reply are prefetched and written to cache through separate
                // loader instances before the list is touched.
                new AccountInfoLoader(outer.zhiyueModel).prefetch(orderItemMetas.getIds(), null);
                new AccountInfoLoader(outer.zhiyueModel).updateCache(orderItemMetas.getIds(), null);
                Logger.d("OrderEvent", "loadMore:handle() cardlink is not null, newCount = " + newCardCount);
                // When there are zero new items and more data remains, the list is left as it is,
                // including its hasMore state.
                if (newCardCount > 0 || !hasMore) {
                    // For example, zero new items with hasMore false still calls setData, so the
                    // list can record that nothing more remains.
                    outer.refresher.setData(orderItemMetas, hasMore, false);
                }
                ActivityInjector.logEvent(outer.host.getContext(), "load more success");
                ActivityInjector.logResult(outer.host.getContext(), "success", outer.apiCallback);
            } else {
                Logger.d("OrderEvent", "loadMore:handle() cardlink is null");
                ActivityInjector.logEvent(outer.host.getContext(), "load more unkwon error");
                ActivityInjector.logResult(outer.host.getContext(), "unkown error", outer.apiCallback);
            }
        } else {
            Logger.d("OrderEvent", "loadMore:handle() has exception, e = " + previousDataToken.getMessage());
            ActivityInjector.logResult(outer.host.getContext(), "exception", outer.apiCallback);
            // A blank message skips the toast and logs a generic failure event instead.
            if (StringUtils.isNotBlank(previousDataToken.getMessage())) {
                ToastUtils.showError(outer.host.getContext(), previousDataToken);
                ActivityInjector.logEvent(outer.host.getContext(), "load more failed " + previousDataToken.getMessage());
            } else {
                ActivityInjector.logEvent(outer.host.getContext(), "load more failed, no exception msg");
            }
        }
    }
}
