/*
 * Runnable that calls resetHeader through refreshHandler.this$0 when run, so the header reset can
 * be scheduled as a task.
 */
package com.dormevio.zhiyue.android.view.commen;

class RefreshRunnable implements Runnable {

	final PullToRefreshListView.RefreshHandler refreshHandler;

	@Override
	public void run() {
		refreshHandler.this$0.resetHeader();
	}

	RefreshRunnable(PullToRefreshListView.RefreshHandler refreshHandler) {
		this.refreshHandler = refreshHandler;
	}
}
