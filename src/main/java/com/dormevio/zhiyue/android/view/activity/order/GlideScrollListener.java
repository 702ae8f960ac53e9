/*
 * Pauses Glide image requests while the order list is being dragged or flung, and resumes them
 * once scrolling goes idle, so images load only while the list is at rest.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class GlideScrollListener implements LoadMoreListView.OnScrollListener {

    final OrderItemsController controller;

    GlideScrollListener(OrderItemsController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // The list's context is cast to Activity; a list built with a non-Activity context
                // throws ClassCastException here.
                Glide.with((Activity) controller.listView.getContext()).pauseRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                Glide.with((Activity) controller.listView.getContext()).resumeRequests();
                break;
        }
    }

    /**
     * Per-frame positions are ignored; only scroll state changes matter.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

}
