/*
 * Pull-to-refresh handler from LoadMoreController: a refresh re-enables load-more through the
 * controller's callback, but during a running load-more it stops the refresh instead.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {


    final LoadMoreController controller;


    PullRefreshListener(LoadMoreController controller) {
        this.controller = controller;

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!controller.isLoadingMore())
            controller.setLoadMoreEnabled(true);


        else
            controller.destroy();
    }
}
