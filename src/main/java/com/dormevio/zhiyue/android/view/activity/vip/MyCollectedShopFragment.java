/*
 * Shows the user's liked shops in a pull-to-refresh list through an OrderItemAdapter subclass.
 * load starts an OrderItemsLoader with a new LoadedCallback. That callback ends the pull, lets
 * LikedShopsCallback apply the result, and then sets the footer to no data, a load-more hook, or
 * no more data. The load-more hook calls load(true), and the callback's constructor then marks the
 * footer as loading before the request starts.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.view.activity.order.OrderItemAdapter;
import com.dormevio.zhiyue.android.view.activity.order.OrderItemsLoader;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The shops the user collected (liked): pulled to reload, paged on scrolling; a tap opens the
 * shop as the shop lists do.
 */
public class MyCollectedShopFragment extends Fragment {

    ZhiyueApplication app;
    Context context;
    LoadMoreListView listView;
    View emptyView;
    LikedShopAdapter adapter;
    OrderItemMetas orderItemMetas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_collected_shop, container, false);
        app = ZhiyueApplication.getInstance();
        context = getActivity();
        listView = (LoadMoreListView) root.findViewById(R.id.collected_shop_list);
        emptyView = root.findViewById(R.id.collected_shop_empty);
        adapter = new LikedShopAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                load(false);
            }
        });
        listView.setRefreshing();
        load(false);
        return root;
    }

    /** The first page again, or the page after those shown (more). */
    void load(boolean more) {
        // The same more flag selects the page and is given to the callback, so the callback knows
        // which kind of load it ends.
        new OrderItemsLoader(app.getModel()).loadLiked("", more, new LoadedCallback(more));
    }

    /** Ends the pull and sets the footer to what can still be loaded, then hands on. */
    class LoadedCallback extends LikedShopsCallback {
        /**
         * The callback is built before the request starts, so a paging load shows the loading
         * footer first.
         */
        LoadedCallback(boolean more) {
            super(MyCollectedShopFragment.this);
            if (more) {
                listView.setLoadingMore();
            }
        }

        @Override
        public void onLoaded(OrderItemMetas itemMetas, boolean hasMore) {
            // The pull is ended before the base callback runs, both on success and in onFailed.
            listView.onRefreshComplete();
            super.onLoaded(itemMetas, hasMore);
            // This is checked after super.onLoaded, so the adapter already holds the result. For
            // example, an empty result gives no data, and ten shops with hasMore give a load-more
            // hook.
            if (adapter.getList().isEmpty()) {
                listView.setNoData();
            } else if (hasMore) {
                listView.setMore(new LoadMoreListView.LoadMoreCallback() {
                    @Override
                    public boolean canLoadMore() {
                        // The hook refuses while a refresh or a page load is running, so two
                        // requests never overlap. Returning true tells the list that a load has
                        // started.
                        if (listView.isRefreshing() || listView.isLoading()) {
                            return false;
                        }
                        load(true);
                        return true;
                    }
                });
            } else {
                listView.setNoMoreData();
            }
        }

        @Override
        public void onFailed(String error) {
            listView.onRefreshComplete();
            super.onFailed(error);
        }
    }

    /** The shop rows of the vip centre. */
    static class LikedShopAdapter extends OrderItemAdapter {
        LikedShopAdapter(Fragment fragment) {
            // Starts from an empty list, which setItems replaces as pages arrive.
            super(new ArrayList<OrderItemMeta>(0), "", true, false, fragment,
                    ZhiyueApplication.getInstance().getImageCache(), null, 0);
        }

        void updateList(List<OrderItemMeta> items, boolean hasMore) {
            setItems(items, hasMore);
        }
    }
}
