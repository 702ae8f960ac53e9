/*
 * Scroll listener for the feed list that forwards each scroll callback to the controller's search
 * view. It pauses Glide image requests while the list is dragged or flung and resumes them once
 * the list stops.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * 根据滚动状态暂停或恢复图片加载的滚动监听器
 */
class ListScrollListener implements LoadMoreListView.OnScrollListener {
	/**
	 * 将滚动事件转发给 controller.searchView
	 *
	 * @param view             列表
	 * @param firstVisibleItem 第一个可见元素的位置
	 * @param visibleItemCount 可见元素数量
	 * @param totalItemCount   元素总数
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
	                     int visibleItemCount, int totalItemCount) {
		controller.searchView.onScroll(view,firstVisibleItem,visibleItemCount,totalItemCount);
	}

	/**
	 * 若activity不为null且不在结束状态时，根据滚动的状态来暂停或恢复图片加载
	 *
	 * @param view
	 * @param scrollState
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// When the activity is null or finishing, Glide is not touched at all, and requests stay
		// paused or running as they were.
		if (controller.activity != null && !controller.activity.isFinishing()) {
			switch (scrollState) {
				// 当不滚动时
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					Glide.with(controller.activity).resumeRequests();
					break;
				// 当滚动的时候
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					Glide.with(controller.activity).pauseRequests();
					break;
				// A fling pauses requests just as a touch scroll does; only the idle state resumes
				// them.
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					Glide.with(controller.activity).pauseRequests();
					break;
			}
		}
	}

	final DistrictMenuWithFeedController controller;

	ListScrollListener(DistrictMenuWithFeedController controller) {
		this.controller = controller;
	}

}
