/*
 * Feed fragment that shows an order list for the clip chosen by a FeedFilter. It inflates a
 * load-more list view into the given container and hands list state to an OrderListRefresher. Each
 * load, refresh and load-more calls the host's notifyLoadStart and uses a fresh AccountInfoLoader
 * keyed by the filter's clip id and tag, with a callback that captures the tag current at request
 * time. onLoadComplete ends any active refreshing or loading state before clearing the refresher,
 * and a ready card is handed to the host to open.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.main.CardViewContext;
import com.dormevio.zhiyue.android.view.activity.main.FeedFilter;
import com.dormevio.zhiyue.android.view.activity.main.FeedFragment;
import com.dormevio.zhiyue.android.view.activity.main.RefreshState;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;

public class OrderClipListController extends FeedFragment {

    final ZhiyueModel zhiyueModel;
    final FeedFilter clipHost;
    final CardViewContext host;


    ViewGroup container;
    LoadMoreListView listView;

    OrderListRefresher refresher;
    OrderListListener listener;
    /**
     * Created once per controller and passed to result logging by OrderLoadMoreCallback.
     */
    ApiClient.ApiResponse apiCallback;

    public OrderClipListController(FeedFilter clipHost, CardViewContext host, ViewGroup container, RefreshState state) {
        this.zhiyueModel = host.getZhiyueModel();
        this.clipHost = clipHost;
        this.host = host;
        this.container = container;
        // Inflated without a parent, then attached by the addView that follows.
        listView = (LoadMoreListView) host.getInflater().inflate(R.layout.main_list, null);
        container.addView(listView);
        // Created after the list view is attached; every load method below goes through it.
        refresher = new OrderListRefresher(host, clipHost, this, state, container);
        apiCallback = ApiClient.newApiResponse();
    }


    @Override
    public void loadData() {

        // The default load asks for all cached data and prefers network content.
        loadData(true, true);
    }


    @Override
    public void loadMoreIfNeeded() {
        this.host.notifyLoadStart();
        // The refresher's current data is passed to the loader with the clip id and tag; the
        // callback keeps the tag so a reply for a tag no longer selected can be dropped.
        new AccountInfoLoader(zhiyueModel).loadMore(this.clipHost.getClipId(), this.clipHost.getTag(), this.refresher.getData(), new OrderLoadMoreCallback(this, this.clipHost.getTag()));
    }

    @Override
    public void loadData(boolean needAllCache, boolean preferNetworkContent) {
        // The refresher is prepared before notifyLoadStart and the request, so it is reset before
        // OrderLoadCallback can deliver results.
        this.refresher.prepareLoad();
        this.host.notifyLoadStart();
        new AccountInfoLoader(this.zhiyueModel).load(this.clipHost.getClipId(), this.clipHost.getTag(), preferNetworkContent, new OrderLoadCallback(this, needAllCache, this.clipHost.getTag()));
    }


    @Override
    public void refresh(boolean menualRefresh) {

        Logger.d("OrderEvent", "list refresh");
        this.host.notifyLoadStart();
        // A manual refresh only switches the refresher into its refreshing state and sends no
        // request here; an automatic one always loads with network preference set to true.
        if (menualRefresh) {
            Logger.d("OrderEvent", "list refresh : menualRefresh");
            this.refresher.setRefreshing();
        } else {
            Logger.d("OrderEvent", "list refresh : not menualRefresh");
            new AccountInfoLoader(this.zhiyueModel).load(this.clipHost.getClipId(), this.clipHost.getTag(), true, new OrderRefreshCallback(this, this.clipHost.getTag()));
        }

    }

    @Override
    public void onLoadComplete(boolean reset) {

        // Each state is completed only if it is active; clear then runs with the caller's reset
        // flag either way.
        if (this.refresher.isRefreshing()) {
            this.refresher.onRefreshComplete();
        }
        if (this.refresher.isLoading()) {
            this.refresher.onLoadMoreComplete();
        }
        this.refresher.clear(reset);
    }

    @Override
    public void onCardMetaReady(CardMetaAtom card) {
        this.host.jumpToArticle(card, this.clipHost);
    }


    @Override
    public void scrollToTop() {
        // Jumps the inner list to its first row.
        listView.getRefreshableView().setSelection(0);
    }

    public void setListener(OrderListListener listener) {
        this.listener = listener;
    }

    public interface OrderListListener {
        public void onRefresh();
    }


}
