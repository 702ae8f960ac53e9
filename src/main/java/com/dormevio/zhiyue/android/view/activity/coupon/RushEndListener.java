/*
 * When the rush period ends, switches the buttons to the rush end state with the coupon's current
 * total and left counts, unless the user has already taken the coupon.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

/**
 * 抢购截止提醒
 */
class RushEndListener implements CouponDetailController.CouponEndListener {
	private final CouponCustomerDetailCheckActivity activity;

    RushEndListener(CouponCustomerDetailCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnd() {
		// 已领取时不修改状态
		if (activity.takenCoupon != null) {
			return;
		}
		
		activity.buttonsView.bindState(activity.coupon.getTotal(),
				activity.coupon.getLeft(), CouponButtonsView.CouponState.RUSH_END,
				true);
	}
}
