package com.dormevio.zhiyue.android.view.activity.corporate;

import android.widget.AbsListView;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Pins or releases the tab bar as the header scrolls away, and plays or releases videos when the
 * list comes to rest.
 */
class ListScrollListener implements LoadMoreListView.OnScrollListener {
    ListScrollListener(CorporateHomeController controller) {
        this.controller = controller;
    }

    final CorporateHomeController controller;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        controller.onListScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount);
        controller.releaseVideos(view);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            controller.playVisibleVideo(view);
        }
    }
}
