/*
 * Gives the list footer its load-more decision. More is loaded only when neither the page, nor the
 * list's pull-to-refresh, nor an earlier load-more is running, and a true result means loadMore
 * has already started.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreHandler implements LoadMoreListView.LoadMoreCallback {
    final ForumListController owner;

    LoadMoreHandler(ForumListController owner) {
        this.owner = owner;
    }

    @Override
    public boolean canLoadMore() {
        if (!owner.pageState.isRefreshing() && !owner.listView.isRefreshing() && !owner.listView.isLoading()) {
            owner.feedLoader.loadMore();
            return true;
        }
        return false;
    }
}
