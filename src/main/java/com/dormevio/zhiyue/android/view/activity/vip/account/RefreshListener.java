/*
 * Connects the pull-to-refresh list to the records screen: each pull gesture calls loadFirstPage
 * on the activity. The listener keeps no state beyond that activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the balance history reloads its first page.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final RemainingListActivity activity;

    RefreshListener(RemainingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadFirstPage();
    }
}
