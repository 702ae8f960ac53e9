/*
 * Pull-to-refresh listener for the topic list that restarts paging from zero and reloads the
 * view's data.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final CallHomeView owner;

	RefreshListener(CallHomeView owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Reset before loadData, so later load-more calls count pages again from 1.
		owner.itemCount = 0;
		owner.loadData();
	}
}
