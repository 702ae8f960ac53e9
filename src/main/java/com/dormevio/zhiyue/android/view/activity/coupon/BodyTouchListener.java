package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.KeyboardUtils2;

/**
 * A touch on the form outside the fields hides the soft keyboard; the touch goes on as usual.
 */
class BodyTouchListener implements View.OnTouchListener {
	final CouponDetailEditActivity activity;

	BodyTouchListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		KeyboardUtils2.hideSoftInput(activity);
		return false;
	}
}
