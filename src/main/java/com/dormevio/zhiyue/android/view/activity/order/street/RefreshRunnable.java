package com.dormevio.zhiyue.android.view.activity.order.street;

/**
 * One tick of the group countdowns: redraws them and posts the next tick while a group is still
 * waiting or running.
 */
class RefreshRunnable implements Runnable {
	final StreetClipFragment fragment;

	RefreshRunnable(StreetClipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.removeExpiredGroups()) {
			fragment.startRefreshTimer();
		} else {
			fragment.stopRefreshTimer();
		}
	}
}
