package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Reaching the end of the balance history loads the page after pageCursor.
 */
class LoadMoreListener implements LoadMoreListView.LoadMoreCallback {

    final RemainingListActivity activity;

    LoadMoreListener(RemainingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canLoadMore() {
        activity.loadNextPage();
        return true;
    }
}
