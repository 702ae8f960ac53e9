/*
 * Extends GenericListController for a LoadMoreListView, wiring pull-to-refresh to
 * PullRefreshListener and scrolling to GlideScrollListener. setHasMore(true) installs a
 * LoadMoreTrigger that hands the current items to the LoadMoreCallback. Footer and refresh states
 * are forwarded to the list view.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.View;

import cn.jzvd.JZVideoPlayer;

import com.dormevio.zhiyue.android.view.activity.main.sub.GrabActivity;

import java.util.List;

public class LoadMoreController<T> extends GenericListController<T> {


	public static interface LoadMoreCallback {

		void onLoadMoreAvailable(boolean available);

		void onLoadMore(List<Object> items);

	}

	final LoadMoreCallback callback;
	final LoadMoreListView listView2;

	public LoadMoreController(Activity activity, int layoutRes, LoadMoreListView lv, View headView, ItemBinder binder, LoadMoreCallback callback) {
		this(activity, layoutRes, lv, headView, binder, callback, false);
	}

	/**
	 * The list is kept in listView2, and the adapter is set here. callback must be non-null
	 * because setLoadMoreEnabled calls it at once: true when the activity is a GrabActivity or
	 * disableLoadMoreBtn is true, false otherwise.
	 */
	public LoadMoreController(Activity activity, int layoutRes, LoadMoreListView lv, View headView, ItemBinder binder, LoadMoreCallback callback, boolean disableLoadMoreBtn) {
		super(activity, layoutRes, headView,  binder);

		this.listView2 = lv;
		this.callback = callback;
		this.listView2.setAdapter(adapter);
		lv.setOnRefreshListener(new PullRefreshListener(this));
		lv.setOnScrollListener(new GlideScrollListener(this, activity));

		//disableLoadMoreBtn
		if (!(activity instanceof GrabActivity) && !disableLoadMoreBtn) {

			setLoadMoreEnabled(false);

		} else {

			setLoadMoreEnabled(true);

		}

	}

	/**
	 * Passes layout resource 0, so getView inflates whatever getLayoutRes returns per item.
	 */
	public LoadMoreController(Activity activity, LoadMoreListView lv, View headView, ItemBinder binder, LoadMoreCallback callback) {

		this(activity, 0, lv, headView, binder, callback);
	}

	public void showNoData(String noDataMessage) {
		listView2.setNoDataText(noDataMessage);
		listView2.setNoData();
	}

	/**
	 * With no more data and an empty adapter the footer is left unchanged; a header alone counts
	 * as a row here.
	 */
	public void setHasMore(boolean hasMore) {
		if (!hasMore) {
			if (adapter != null && adapter.getCount() > 0)
				listView2.setNoMoreData();
		} else {
			listView2.setMore(new LoadMoreTrigger(this));
		}
	}


	public void setFooterVisable(boolean isVisable) {
		listView2.setFooterVisable(isVisable);
	}

	public void setNoMoreData() {
		listView2.setNoMoreData();
	}

	public void setLoadMoreEnabled(boolean enable) {
		callback.onLoadMoreAvailable(enable);
	}

	public boolean isLoadingMore() {
		return listView2.isLoading();
	}

	public boolean isRefreshing() {
		return listView2.isRefreshing();
	}

	public void stopRefresh() {
		if (isRefreshing())
			listView2.onRefreshComplete();
	}

	/**
	 * A load came back: ends a running pull-refresh. The footer keeps its state until the caller
	 * sets it (more, no more, no data).
	 */
	public void stopLoading() {
		stopRefresh();
	}

	/**
	 * Turns pull-to-refresh on or off; loading more at the bottom is not affected.
	 */
	public void setRefreshEnabled(boolean enabled) {
		listView2.setPullToRefreshEnabled(enabled);
	}

	/**
	 * The footer text shown once there is nothing more to load.
	 */
	public void setNoMoreText(String text) {
		listView2.setNoMoreText(text);
	}

	/**
	 * Called by PullRefreshListener when a refresh starts during a load-more.
	 */
	final void destroy() {
		stopRefresh();
	}

	/**
	 * Releases all JZVideoPlayer players before rows are rebound.
	 */
	@Override
	public void notifyDataSetChanged() {

		JZVideoPlayer.releaseAllVideos();
		adapter.notifyDataSetChanged();
	}

	public void setRefreshing() {
		listView2.setRefreshing();
	}

	public LoadMoreListView getListView() {
		return listView2;
	}
}
