package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Valid for ever: the from and to dates are hidden (preview and submit then send none).
 */
class CouponFormCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final CouponDetailEditActivity activity;

	CouponFormCheckedListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.validTimeEditLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
	}
}
