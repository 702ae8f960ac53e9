/*
 * Links Glide image loading to the scrolling of the goods list. Requests pause during touch
 * scrolling and flinging and resume once the list is idle, so images load only while the list is
 * still. onScroll does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class GoodsListScrollListener implements LoadMoreListView.OnScrollListener {
    final SecondGoodsListActivity activity;

    GoodsListScrollListener(SecondGoodsListActivity secondGoodsListActivity) {
        activity = secondGoodsListActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Image loading is paused while the list scrolls and resumed once it stops
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Glide.with(activity) returns the request manager tied to this activity, so pause
                // and resume act only on that activity's image requests.
                Glide.with(this.activity).resumeRequests();
                return;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Glide.with(this.activity).pauseRequests();
                return;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                Glide.with(this.activity).pauseRequests();
                return;
            default:
                return;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
