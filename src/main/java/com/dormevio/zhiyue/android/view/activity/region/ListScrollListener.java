/*
 * Pauses Glide image requests while the region list is dragged or flung and resumes them once
 * scrolling stops, so images load only while the list is idle. The list view's context must be an
 * Activity for the cast to hold.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.widget.AbsListView;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ListScrollListener implements LoadMoreListView.OnScrollListener {
	final RegionListController host;

	ListScrollListener(RegionListController adapter) {
		this.host = adapter;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			com.bumptech.glide.Glide.with(
					((Activity) (host.listView.getContext()))).resumeRequests();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			com.bumptech.glide.Glide.with(
					((Activity) (host.listView.getContext()))).pauseRequests();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			com.bumptech.glide.Glide.with(
					((Activity) (host.listView.getContext()))).pauseRequests();
			break;
		// Any other scroll state leaves Glide's request state as it was.
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
