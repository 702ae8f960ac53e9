package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * The delete of the customer's coupon failed: retrying deletes it again.
 */
class RetryListener implements CuttDialog.ClickListener {
	final CouponCustomerDetailInfoActivity activity;

	RetryListener(CouponCustomerDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteCoupon();
	}
}
