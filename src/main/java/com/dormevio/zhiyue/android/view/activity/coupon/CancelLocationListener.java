/*
 * When the dialog it is attached to is cancelled, tells the activity's location controller to
 * clear its callback.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.content.DialogInterface;

class CancelLocationListener implements DialogInterface.OnCancelListener {
	private final CouponCustomerDetailCheckActivity activity;

	CancelLocationListener(CouponCustomerDetailCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Assumes the activity already has a location controller.
		activity.locationController.clearCallback();
	}
}
