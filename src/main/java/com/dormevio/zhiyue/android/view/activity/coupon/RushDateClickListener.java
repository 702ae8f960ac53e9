/*
 * Click handler for the rush start-day field; it stores only the edit activity and passes that
 * screen's rush date view to the shared date picker.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

/**
 * Picks the day the coupon's rush starts.
 */
class RushDateClickListener implements View.OnClickListener {
	final CouponDetailEditActivity activity;

	RushDateClickListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Reuses the static DateClickListener.pickDate helper with the rush date view as its
		// target.
		DateClickListener.pickDate(activity, activity.rushDateText);
	}
}
