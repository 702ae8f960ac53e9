package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;
import android.widget.CompoundButton;

/**
 * A rush coupon: its start date and time are shown to be set.
 */
class RushCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final CouponDetailEditActivity activity;

	RushCheckedListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.rushTimeLayout.setVisibility(!isChecked ? View.GONE : View.VISIBLE);
	}
}
