/*
 * Loads portal regions for one app id through RegionService and keeps the LoadMoreListView,
 * loading view and empty view in step. The constructor attaches pull-to-refresh and scroll
 * listeners and starts the first load at once, so the LoadListener must be ready before
 * construction. Each load reports through a new LoadCallback. onBegin marks the list as loading.
 * onLoadResult passes success or failure to the LoadListener, stores the regions and sets the
 * load-more state, then ends any refresh.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.RegionService;

public class RegionListController {
    final ZhiyueModel zhiyueModel;
    final ZhiyueApplication app;
    final LoadMoreListView listView;
    View emptyView;
    final View loadingView;
    /**
     * Holds the last successful result; it stays null until the first success and is kept
     * unchanged when a later load fails.
     */
    PortalRegions regions = null;

    final RegionService service;
    final LoadListener listener;

    final String appId;
    /**
     * Location string sent only with forced loads; loads that are not forced send an empty string
     * instead.
     */
    String lbs;

    public RegionListController(ZhiyueModel zhiyueModel,
                                ZhiyueApplication app, LoadMoreListView listView, View emptyView,
                                View loadingView, String appId, String lbs, LoadListener listener) {
        this.zhiyueModel = zhiyueModel;
        this.app = app;
        this.listView = listView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.service = new RegionService(zhiyueModel, app);
        this.listener = listener;
        this.appId = appId;
        this.lbs = lbs;

        // Read once here, so the first load and every pull-to-refresh use the same flag, even if
        // the location setting changes later.
        final boolean forceRefresh = app.getUserSettings().isLocationAllowed(app.getDeviceIdentifier());

        this.listView.setOnRefreshListener(new PullRefreshListener(this, forceRefresh)

        );
        this.listView.setOnScrollListener(new ListScrollListener(this));

        // The first load starts inside the constructor, so callbacks may arrive before the caller
        // has kept a reference to the controller.
        load(forceRefresh);
    }

    private void setLoadMoreEnabled(boolean hasNextPage) {
        // With no next page the list shows its end state; otherwise a LoadMoreTrigger is installed
        // so that reaching the end fetches the next page.
        if (!hasNextPage) {
            listView.setNoMoreData();
        } else {
            listView.setMore(new LoadMoreTrigger(this));
        }
    }

    public void load(boolean forceRefresh) {
        // forceRefresh both picks the location argument and is passed on to loadRegions; false
        // sends "" in place of lbs.
        if (forceRefresh) {
            service.loadRegions(appId, lbs, new LoadCallback(), forceRefresh);
        } else {
            service.loadRegions(appId, "", new LoadCallback(), forceRefresh);
        }
    }

    final boolean isListEmpty() {
        // Reports the list view's loading state; PullRefreshListener uses it to choose between
        // reloading and ending the refresh.
        return listView.isLoading();
    }

    final boolean isRefreshing() {
        return listView.isRefreshing();
    }

    private void finishRefresh() {
        // onRefreshComplete is called only while a refresh is running.
        if (isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    /**
     * Only ends a running refresh; listeners and any request in progress are left in place.
     */
    final void destroy() {
        finishRefresh();

    }

    public interface LoadListener {
        void onRegionsLoaded(PortalRegions regions, boolean hasNextPage);

        void onLoadFailed(String errorHint);
    }

    class LoadCallback implements RegionService.RegionsCallback {
        @Override
        public void onLoadResult(Exception error,
                                 PortalRegions portalRegions, int requestId, boolean hasNext) {
            if (error != null) {
                // On error, regions and the load-more state keep their previous values.
                listener.onLoadFailed(error.getMessage());
            } else {
                // The listener is notified before regions and the load-more state are updated.
                listener.onRegionsLoaded(portalRegions, hasNext);
                regions = portalRegions;
                setLoadMoreEnabled(hasNext);
            }
            finishRefresh();
            if (loadingView != null) loadingView.setVisibility(View.GONE);
            // After every result, success or failure, the loading view is hidden and the empty
            // view is made visible.
            if (emptyView != null) emptyView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBegin() {
            // Marks the list as loading before the request, which is what isListEmpty later
            // reports.
            listView.setLoadingData();
            if (emptyView != null) emptyView.setVisibility(View.GONE);
            if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
        }
    }
}
