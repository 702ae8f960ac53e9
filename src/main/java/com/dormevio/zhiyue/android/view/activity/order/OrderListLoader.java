package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.OrderDefinedListManager;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Loads the user's own shops into a load-more list: the first page at once, the first page again
 * on a pull refresh (the stored list is dropped first), the next page when the list asks for more.
 * The listener gets the whole list held after each load.
 */
class OrderListLoader {

    /** Hears the shops held after a load, or the exception that ended it. */
    interface LoadListener {
        void onLoaded(Exception e, OrderItemMetas items);
    }

    final ZhiyueModel zhiyueModel;
    final LoadMoreListView listView;
    final View progressView;
    final LoadListener listener;

    OrderListLoader(ZhiyueModel zhiyueModel, LoadMoreListView listView, View progressView, LoadListener listener) {
        this.zhiyueModel = zhiyueModel;
        this.listView = listView;
        this.progressView = progressView;
        this.listener = listener;
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                load(true);
            }
        });
        load(false);
    }

    OrderDefinedListManager manager() {
        return zhiyueModel.getOrderManagers().getOrderDefinedListManager();
    }

    /** The first page; with refresh the stored list is dropped and fetched again. */
    void load(final boolean refresh) {
        AsyncQueryTask.start(new AsyncQueryTask.Query<OrderItemMetas>() {
            @Override
            public OrderItemMetas run() throws Exception {
                if (refresh) {
                    manager().clear();
                }
                return manager().loadNew(zhiyueModel.getUserId());
            }
        }, new Callback());
    }

    /** The page after the stored one, added to it. */
    void loadMore() {
        AsyncQueryTask.start(new AsyncQueryTask.Query<OrderItemMetas>() {
            @Override
            public OrderItemMetas run() throws Exception {
                manager().loadMore(manager().getItems(), zhiyueModel.getUserId());
                return manager().getItems();
            }
        }, new Callback());
    }

    class Callback implements AsyncQueryTask.ActionCallback<OrderItemMetas> {
        @Override
        public void onBegin() {
            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
            }
            listView.setLoadingData();
        }

        @Override
        public void handle(Exception e, OrderItemMetas items, int count) {
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            if (listView.isRefreshing()) {
                listView.onRefreshComplete();
            }
            if (e == null) {
                if (items == null || items.size() == 0) {
                    listView.setNoData();
                } else if (items.getLongNext() > 0) {
                    listView.setMore(new LoadMoreListView.LoadMoreCallback() {
                        @Override
                        public boolean canLoadMore() {
                            if (listView.isRefreshing()) {
                                return false;
                            }
                            loadMore();
                            return true;
                        }
                    });
                } else {
                    listView.setNoMoreData();
                }
            }
            listener.onLoaded(e, items);
        }
    }
}
