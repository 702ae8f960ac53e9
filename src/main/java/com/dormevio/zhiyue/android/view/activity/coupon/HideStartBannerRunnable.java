/*
 * Hides the start banner and sets the start time view's waiting-hidden flag to false, reaching the
 * activity through its StartListener.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;

class HideStartBannerRunnable implements Runnable {
	private final StartListener parent;

	HideStartBannerRunnable(StartListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.startTimeView.setWaitingHidden(false);
		parent.activity.findViewById(R.id.lay_start_banner).setVisibility(View.GONE);
	}
}
