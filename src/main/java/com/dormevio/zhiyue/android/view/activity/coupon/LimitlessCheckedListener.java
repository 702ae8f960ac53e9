package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;
import android.widget.CompoundButton;

/**
 * No limit on the count: the count field is hidden (preview and submit then send -1).
 */
class LimitlessCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final CouponDetailEditActivity activity;

	LimitlessCheckedListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.limitLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
	}
}
