/*
 * Starts a feed refresh when the user pulls the list. If a load-more is running, the pull is ended
 * at once through onRefreshComplete.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ForumListController owner;

    PullRefreshListener(ForumListController owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!owner.listView.isLoading()) {
            owner.feedLoader.refresh(false);
        } else {
            owner.onRefreshComplete();
        }
    }
}
