/*
 * Extends the pull-to-refresh list with a load-more footer and fans out scroll and touch events.
 * Every constructor runs init, which installs one ScrollDispatcher and adds the footer row. Scroll
 * state changes near the end of the list call loadMoreIfNeeded. The no-data and no-more-data
 * setters drop the load-more callback, so loading stops until setMore or setLoadMoreListener
 * installs another.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class LoadMoreListView extends PullToRefreshListView {

	/**
	 * Both callers ignore the return value, so the listener can observe events but cannot consume
	 * them.
	 */
	public interface OnTouchEventListener {

		public boolean onTouchEvent(MotionEvent event);
	}

	public interface OnScrollListener {
		/**
		 * Callback method to be invoked while the list view or grid view is
		 * being scrolled. If the view is being scrolled, this method will be
		 * called before the next frame of the scroll is rendered. In
		 * particular, it will be called before any calls to
		 * {@link Adapter#getView(int, View, ViewGroup)}.
		 * 
		 * @param view
		 *            The view whose scroll state is being reported
		 * @param firstVisibleItem
		 *            the index of the first visible cell
		 * @param visibleItemCount
		 *            the number of visible cells
		 * @param totalItemCount
		 *            the number of items in the list adaptor
		 */
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount);

		/**
		 * Callback method to be invoked when the scroll state changes.
		 * 
		 * @param view
		 *            The view whose scroll state is being reported
		 * @param scrollState
		 *            The current scroll state. One of
		 *            {@link AbsListView.OnScrollListener#SCROLL_STATE_IDLE},
		 *            {@link AbsListView.OnScrollListener#SCROLL_STATE_TOUCH_SCROLL} or
		 *            {@link AbsListView.OnScrollListener#SCROLL_STATE_FLING}.
		 */
		public void onScrollStateChanged(AbsListView view, int scrollState);

	}

	/**
	 * Checked last by loadMoreIfNeeded, so canLoadMore runs only when a callback is set, the
	 * footer is not loading and no refresh is in progress.
	 */
	public interface LoadMoreCallback {
		boolean canLoadMore();
	}

	/** A load-more callback under the name some screens implement. */
	public interface LoadMoreListener extends LoadMoreCallback {
	}

	/**
	 * The single AbsListView.OnScrollListener on the inner list; it runs the load-more check and
	 * then forwards each event to the registered listeners in the order they were added.
	 */
	private class ScrollDispatcher implements AbsListView.OnScrollListener {

		List<OnScrollListener> listeners;

		public ScrollDispatcher(OnScrollListener l) {
			if (listeners == null) {
				listeners = new ArrayList<LoadMoreListView.OnScrollListener>();
			}
			if (l != null) {
				listeners.add(l);
			}
		}

		public void addListener(OnScrollListener l) {
			if (listeners == null) {
				listeners = new ArrayList<LoadMoreListView.OnScrollListener>();
			}
			if (l != null) {
				listeners.add(l);
			}
		}

		public void clearListeners() {
			if (listeners != null)
				listeners.clear();
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if (listeners != null && listeners.size() > 0) {
				for (OnScrollListener l : listeners) {
					l.onScroll(view, firstVisibleItem, visibleItemCount,
							totalItemCount);
				}
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// 只剩不到6条未显示时加载更多
			if (view.getCount() - view.getLastVisiblePosition() < 6) {
				// Runs on every scroll state change, including the start of a touch scroll.
				// Example: 50 rows with the last visible at position 45 give 5 < 6, so the check
				// runs before the listeners hear the change.
				loadMoreIfNeeded();
			}
			if (listeners != null && listeners.size() > 0) {
				for (OnScrollListener l : listeners) {
					l.onScrollStateChanged(view, scrollState);
				}
			}
		}
	}

	/**
	 * Set by setLoadMoreListener and cleared by setNoMoreData, setNoMoreDataHeighten and
	 * setNoData; while it is null, loadMoreIfNeeded does nothing.
	 */
	LoadMoreCallback loadMoreListener;

	private LoadMoreListView.ScrollDispatcher scrollDispatcher;

	/**
	 * Created by init in every constructor, so the delegating setters use it without a null check.
	 */
	public LoadMoreFooter loadMoreFooter;

	LoadMoreListView.OnTouchEventListener touchListener;

	public LoadMoreListView(Context context) {
		super(context);
		init(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LoadMoreListView(Context context, PullToRefreshBase.Mode mode) {
		super(context, mode);
		init(context);
	}

	public LoadMoreListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
		super(context, mode, style);
		init(context);
	}

	public void setLoadMoreListener(LoadMoreCallback loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
		// Clears the library's last-item-visible listener, leaving end-of-list loading to the
		// scroll dispatcher.
		this.setOnLastItemVisibleListener(null);
	}

	public void setOnTouchEventListener(
			LoadMoreListView.OnTouchEventListener touchListener) {
		this.touchListener = touchListener;
	}

	/**
	 * The observer sees the event after the superclass decides, and the superclass result is
	 * returned unchanged.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = super.onInterceptTouchEvent(ev);
		if (touchListener != null) {
			touchListener.onTouchEvent(ev);
		}
		return result;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Called before normal dispatch; since ViewGroup dispatch may also call
		// onInterceptTouchEvent, the observer can see one event twice.
		if (touchListener != null) {
			touchListener.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setNoMoreData() {
		loadMoreFooter.setNoMoreData();
		loadMoreListener = null;
	}

	/**
	 * 没有更多数据
	 */
	public void setNoMoreDataHeighten() {
		loadMoreFooter.setNoMoreDataHeighten();
		loadMoreListener = null;
	}

	public void setFooterVisable(boolean visable) {
		loadMoreFooter.setVisible(visable);
	}

	public void setLoadingData() {
		loadMoreFooter.setLoadingData();
	}

	public void setLoadingMore() {
		loadMoreFooter.setLoadingMore();
	}

	public void setNoData() {
		loadMoreFooter.setNoData();
		loadMoreListener = null;
	}

	public boolean isLoading() {
		return loadMoreFooter.isFooterLoading();
	}

	public boolean isLoadingMore() {
		return isLoading();
	}

	public ListView getInnerListView() {
		return getRefreshableView();
	}

	public void setMore(LoadMoreCallback callback) {
		loadMoreFooter.showHasMore();
		setLoadMoreListener(callback);
	}

	private void init(Context context) {
		// The cast selects this class's overload, which creates and installs the dispatcher with
		// an empty listener list.
		this.setOnScrollListener((LoadMoreListView.OnScrollListener) null);
		initFooter(context);
	}

	private void initFooter(Context context) {
		loadMoreFooter = new LoadMoreFooter(context, R.layout.comment_load_more,null);

		// Passing false makes the footer row unselectable.
		getRefreshableView().addFooterView(loadMoreFooter.getView(), null, false);
		loadMoreFooter.setOnClickListener(new LoadMoreClickListener(this));

	}

	@Override
	protected void onReset() {
		super.onReset();
		// Hides the footer on every pull-to-refresh reset, after the superclass has reset its own
		// state.
		this.loadMoreFooter.getView().setVisibility(View.GONE);
	}

	public void setOnScrollListener(
			LoadMoreListView.OnScrollListener scrollListener) {
		// The first call installs the dispatcher through the inherited AbsListView overload. Later
		// calls only append, so a listener added twice is notified twice, and a null listener is
		// skipped.
		if (scrollDispatcher == null) {
			scrollDispatcher = new LoadMoreListView.ScrollDispatcher(
					scrollListener);
			this.setOnScrollListener(scrollDispatcher);
		} else {
			scrollDispatcher.addListener(scrollListener);
		}
	}

	public void clearScrollListeners() {
		// Removes only the added listeners; the dispatcher stays installed, so load-more checks
		// keep running.
		if (scrollDispatcher != null) {
			scrollDispatcher.clearListeners();
		}
	}

	public void setNoDataText(String noDataTxt) {
		this.loadMoreFooter.setNoDataText(noDataTxt);
	}

	public void setLoadMoreText(String loadMoreText) {
		this.loadMoreFooter.setLoadMoreText(loadMoreText);
	}

	public void setNoMoreText(String noMoreText) {
		this.loadMoreFooter.setNoMoreText(noMoreText);
	}

	final void loadMoreIfNeeded() {
		if (this.loadMoreListener != null && !loadMoreFooter.isFooterLoading()
				&& !isRefreshing() && loadMoreListener.canLoadMore()) {
			loadMoreFooter.setLoadingMore();
		}
	}

	public void setNoDataImageVisible(boolean noDataImageVisible) {
		loadMoreFooter.setNoDataImageVisible(noDataImageVisible);
	}

}
