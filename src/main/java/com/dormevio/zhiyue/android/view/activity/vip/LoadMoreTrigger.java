/*
 * Load-more callback for a MessageTabController list. It declines with false while the controller
 * is loading or refreshing. Otherwise it asks the controller's loader for the next page for the
 * controller's userId and type, then returns true.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreTrigger implements LoadMoreListView.LoadMoreCallback {
    final MessageTabController owner;

    LoadMoreTrigger(MessageTabController owner) {
        this.owner = owner;
    }

    @Override
    public boolean canLoadMore() {
        if (owner.isLoading() || owner.isRefreshing()) {
            return false;
        }

        owner.loader.loadMore(owner.userId, owner.type, owner.new ArticleCreatorDialog(owner.type));
        return true;
    }
}
