package com.dormevio.zhiyue.android.view.activity.coupon;

import android.os.Handler;
import android.view.View;

import com.dormevio.zhiyue.android.R;

/**
 * When the coupon's rush begins: shows the start banner for a moment and turns the buttons to
 * "take", unless a coupon has already been taken.
 */
class StartListener implements CouponDetailController.CouponStartListener {
	final CouponCustomerDetailCheckActivity activity;

	StartListener(CouponCustomerDetailCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		if (activity.takenCoupon == null) {
			activity.updateCoupon(true);
		}
		activity.startTimeView.setWaitingHidden(true);
		activity.findViewById(R.id.lay_start_banner).setVisibility(View.VISIBLE);
		if (activity.handler == null) {
			activity.handler = new Handler();
		}
		activity.handler.postDelayed(new HideStartBannerRunnable(this), 2000);
	}
}
