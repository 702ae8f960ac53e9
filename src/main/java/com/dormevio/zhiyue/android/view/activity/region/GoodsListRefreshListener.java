/*
 * Pull-to-refresh handler for the goods list. When the adapter reports more to load, it only ends
 * the refresh gesture; otherwise it reloads the list through reloadList(true).
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GoodsListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SecondGoodsListActivity activity;

    GoodsListRefreshListener(SecondGoodsListActivity secondGoodsListActivity) {
        activity = secondGoodsListActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (this.activity.adapter.hasMoreToLoad()) {
            this.activity.completeRefresh();
        } else {
            this.activity.reloadList(true);
        }
    }
}
