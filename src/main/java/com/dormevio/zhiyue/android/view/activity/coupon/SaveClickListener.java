/*
 * Click handler that holds only the edit activity and hands every tap to its save method, keeping
 * no state of its own.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;


/**
 * Checks the input, then saves the coupon.
 */
class SaveClickListener implements View.OnClickListener {
	final CouponDetailEditActivity activity;

	SaveClickListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.save();
	}
}
