package com.dormevio.zhiyue.android.view.activity.region;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Pauses Glide image requests while the goods list moves, to keep scrolling smooth.
 */
class GoodsListScrollListener implements LoadMoreListView.OnScrollListener {
    final SecondGoodsListActivity activity;

    GoodsListScrollListener(SecondGoodsListActivity secondGoodsListActivity) {
        activity = secondGoodsListActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Image loading is paused while the list scrolls and resumed once it stops
        switch (scrollState) {
            // The values are AbsListView's scroll states: 0 idle, 1 touch scroll, 2 fling.
            case 0:
                Glide.with(this.activity).resumeRequests();
                return;
            case 1:
                Glide.with(this.activity).pauseRequests();
                return;
            case 2:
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
