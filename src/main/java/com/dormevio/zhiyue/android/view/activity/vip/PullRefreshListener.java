/*
 * Maps a pull-to-refresh gesture onto the owning controller. When nothing is loading, a pull
 * starts a remote-first reload of the current tab. Otherwise it cancels the running load and
 * closes the indicator without starting a new one.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.ListView;

import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MessageTabController owner;

    PullRefreshListener(MessageTabController owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
        if (!owner.isLoading()) {
            owner.loadData(ApiClient.CacheStrategy.REMOTE_FIRST);
        } else {
            owner.destroy();
        }
    }
}
