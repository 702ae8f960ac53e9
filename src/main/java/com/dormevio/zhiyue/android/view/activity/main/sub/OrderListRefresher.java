/*
 * Manages the adapter and footer of an OrderClipListController's list. The constructor puts an
 * empty OrderItemAdapter on the owner's list view and sends pulls to owner.refresh(false); setData
 * merges or replaces the items and then picks the footer. The footer's load-more callback calls
 * owner.loadMoreIfNeeded only while no refresh or load is running. prepareLoad and setRefreshing
 * raise the shared RefreshState, and onRefreshComplete lowers it.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.main.CardViewContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.RefreshState;
import com.dormevio.zhiyue.android.view.activity.order.OrderItemAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * List states of an order clip: the items shown, the pull indicator, the load-more footer.
 */
public class OrderListRefresher {
    final CardViewContext host;
    final FeedFilter clipHost;
    final OrderClipListController owner;
    final RefreshState state;
    final ViewGroup container;
    final LoadMoreListView listView;
    final OrderItemAdapter adapter;
    /**
     * The items shown, with the next cursor of the latest page; null before the first setData and
     * after clear(false).
     */
    OrderItemMetas data;

    public OrderListRefresher(CardViewContext host, FeedFilter clipHost, OrderClipListController owner, RefreshState state,
                              ViewGroup container) {
        this.host = host;
        this.clipHost = clipHost;
        this.owner = owner;
        this.state = state;
        this.container = container;
        // Taken from the owner, so the owner's listView must be set before this constructor runs.
        this.listView = owner.listView;
        // Starts empty; the host's context is cast to Activity, so a context of any other kind
        // fails here.
        this.adapter = new OrderItemAdapter(new ArrayList<OrderItemMeta>(0), clipHost.getClipId(), false, false,
                (Activity) host.getContext(), host.getBitmapLoader(), null, 0);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull made during a load more is ended at once instead of starting a second
                // load.
                if (OrderListRefresher.this.listView.isLoading()) {
                    onRefreshComplete();
                } else {
                    OrderListRefresher.this.owner.refresh(false);
                }
            }
        });
    }

    /**
     * Before a full load: the footer shows loading and the page counts as refreshing.
     */
    public void prepareLoad() {
        this.state.setRefreshing(true);
        this.listView.setLoadingData();
    }

    public OrderItemMetas getData() {
        return this.data;
    }

    public void setRefreshing() {
        this.state.setRefreshing(true);
        this.listView.setRefreshing();
    }

    public boolean isRefreshing() {
        return this.listView.isRefreshing();
    }

    public void onRefreshComplete() {
        this.state.setRefreshing(false);
        this.listView.onRefreshComplete();
    }

    public boolean isLoading() {
        return this.listView.isLoading();
    }

    public void setLoadingData() {
        this.listView.setLoadingData();
    }

    /**
     * Ends the load-more state; the footer shows what the data allows next.
     */
    public void onLoadMoreComplete() {
        // hasMore comes from the adapter, as set by the last setData.
        resetFooter(this.adapter.isHasMore());
    }

    /**
     * Shows the items. append adds them after the items shown; otherwise they replace them.
     */
    public void setData(OrderItemMetas metas, boolean hasMore, boolean append) {
        List<OrderItemMeta> items = new ArrayList<OrderItemMeta>();
        // With 10 items shown and a page of 5, append gives 15 and no append gives 5; a null metas
        // with append keeps the 10.
        if (append && this.data != null && this.data.getItems() != null) {
            items.addAll(this.data.getItems());
        }
        if (metas != null && metas.getItems() != null) {
            items.addAll(metas.getItems());
        }
        OrderItemMetas merged = new OrderItemMetas(items);
        // Only the new page's next cursor is kept; with null metas it stays unset.
        if (metas != null) {
            merged.setNext(metas.getNext());
        }
        this.data = merged;
        this.adapter.setItems(items, hasMore);
        // clear(false) takes the list out of its container, so the next data puts it back, with
        // the container emptied first.
        if (this.listView.getParent() == null) {
            this.container.removeAllViews();
            this.container.addView(this.listView);
        }
        resetFooter(hasMore);
    }

    private void resetFooter(boolean hasMore) {
        // An empty adapter shows no data even when hasMore is true; otherwise hasMore picks
        // between the load-more footer and no more data.
        if (this.adapter.getCount() == 0) {
            this.listView.setNoData();
        } else if (hasMore) {
            this.listView.setMore(new LoadMoreListView.LoadMoreCallback() {
                @Override
                public boolean canLoadMore() {
                    // While a refresh or load is running, false is returned and the footer starts
                    // nothing.
                    if (!state.isRefreshing() && !listView.isRefreshing() && !listView.isLoading()) {
                        owner.loadMoreIfNeeded();
                        return true;
                    }
                    return false;
                }
            });
        } else {
            this.listView.setNoMoreData();
        }
    }

    /**
     * reset keeps the list in its container with an emptied footer; otherwise the list leaves the
     * container.
     */
    public void clear(boolean reset) {
        // Both paths stop pending image loads and recycle the list's bitmaps.
        this.host.getBitmapLoader().cancelAll();
        BitmapRecycler.recycle(this.listView);
        if (reset) {
            // A reset keeps the items and data; only the footer changes, to no data or no more
            // data.
            resetFooter(false);
        } else {
            this.adapter.clear();
            this.data = null;
            this.container.removeAllViews();
        }
    }
}
