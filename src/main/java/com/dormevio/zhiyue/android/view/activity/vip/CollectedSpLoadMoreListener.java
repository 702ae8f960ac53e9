/*
 * Decides whether the list may load another page: while a refresh or load is running it refuses,
 * otherwise it starts loadMore on the fragment and returns true.
 */
package com.dormevio.zhiyue.android.view.activity.vip;


import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class CollectedSpLoadMoreListener implements LoadMoreListView.LoadMoreListener {
    final MyCollectedSpFragment fragment;

    CollectedSpLoadMoreListener(MyCollectedSpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canLoadMore() {
        if (fragment.listView.isRefreshing() || fragment.listView.isLoading()) {
            return false;
        }

        fragment.loadMore();
        return true;
    }
}
