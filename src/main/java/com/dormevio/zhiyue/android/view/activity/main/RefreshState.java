/*
 * Holds one atomic refreshing flag so that only one caller at a time wins tryStartRefresh; someone
 * must call setRefreshing(false) before the next refresh can start.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import java.util.concurrent.atomic.AtomicBoolean;

public class RefreshState {

	public RefreshState() {
		refreshing = new AtomicBoolean(false);
	}

	public void setRefreshing(boolean value) {
		refreshing.set(value);
	}

	public boolean tryStartRefresh() {
		return refreshing.compareAndSet(false, true);
	}

	public boolean isRefreshing() {
		return refreshing.get();
	}

	AtomicBoolean refreshing;
}
