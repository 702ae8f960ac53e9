/*
 * Loads the user's orders into a list with pull-to-refresh and load-more. The constructor attaches
 * the refresh and scroll listeners and starts the first load. Each result goes to the caller's
 * OrderItemsCallback, and the list footer is then set to no data, no more data, or a load-more
 * handler. The adapter is supplied separately through setAdapter and is read only for the empty
 * check. Refresh completion and the loading view are cleared after every result, success or error.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

public class OrderItemsController {

    final ZhiyueModel zhiyueModel;
    final LoadMoreListView listView;
    final View loadingView;
    final AccountInfoLoader loader;
    final OrderItemsCallback callback;

    private OrderItemAdapter adapter;
    /**
     * Holds the latest successful result; each success replaces it, and errors leave it unchanged.
     */
    OrderItemMetas orderItemMetas = null;

    public interface OrderItemsCallback {
        void onItemsLoaded(OrderItemMetas orderItemList, boolean hasMore);

        void onError(String error);
    }

    public OrderItemsController(ZhiyueModel zhiyueModel,
                                LoadMoreListView listView, View loadingView, OrderItemsCallback callback) {
        this.zhiyueModel = zhiyueModel;
        this.listView = listView;
        this.loadingView = loadingView;
        loader = new AccountInfoLoader(zhiyueModel);
        this.callback = callback;

        this.listView.setOnRefreshListener(new OrderItemsPullRefreshListener(this));
        this.listView.setOnScrollListener(new GlideScrollListener(this));

        // Loading starts inside the constructor, before the caller can call setAdapter.
        loadItems(false);
    }

    public void setAdapter(OrderItemAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * If no adapter is set yet, the empty check is skipped and only hasMore decides the footer.
     */
    private void updateEmptyState(boolean hasMore) {
        if (adapter != null) {
            // An empty adapter takes priority: size 0 with hasMore true still gives setNoData.
            if (adapter.getList().size() == 0) {
                listView.setNoData();
                return;
            }
        }
        if (!hasMore) {
            listView.setNoMoreData();
        } else {
            // Each result with more pages installs a new load-more handler.
            listView.setMore(new OrderItemsLoadMoreHandler(this));
        }
    }

    public void loadItems(boolean pullRefresh) {
        // pullRefresh is passed to loadOrders unchanged; the constructor's first load passes
        // false.
        loader.loadOrders(new ItemsLoadListener(), pullRefresh);
    }

    public class ItemsLoadListener implements AccountInfoLoader.OrderLoadListener {

        public ItemsLoadListener() {
        }

        @Override
        public void onLoaded(Exception e, OrderItemMetas orderItemList, int totalCount,
                      boolean hasMore) {
            if (e != null) {
                callback.onError(e.getMessage());
            } else {
                // The caller's callback runs first, so any adapter changes it makes are visible to
                // the empty check below.
                callback.onItemsLoaded(orderItemList, hasMore);
                OrderItemsController.this.orderItemMetas = orderItemList;
                updateEmptyState(hasMore);

            }

            // This runs in both branches, so a pull-refresh spinner also stops on error.
            completeRefresh();

            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBegin() {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    final boolean isLoading() {
        return listView.isLoading();
    }

    final boolean isRefreshing() {
        return listView.isRefreshing();
    }

    private void completeRefresh() {
        // onRefreshComplete is called only while a refresh is showing.
        if (isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    /**
     * destroy only ends a refresh in progress; it does nothing to the loader's request.
     */
    final void destroy() {
        completeRefresh();
    }
}
