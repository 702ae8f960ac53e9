package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;


/**
 * Opens the preview of the coupon as entered.
 */
class PreviewClickListener implements View.OnClickListener {
	final CouponDetailEditActivity activity;

	PreviewClickListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.preview();
	}
}
