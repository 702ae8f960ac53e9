/*
 * Shows a claimed coupon's status label and code on the activity's views, and wires the copy
 * button to put that code on the clipboard.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class CouponCodeView {

	Activity activity;

	public CouponCodeView(Activity activity) {

		this.activity = activity;
	}

	public void showCouponCode(int state, final String code) {

		// state: 0 未使用 1 已使用 其他 已过期
		activity.findViewById(R.id.text_coupon_status_unused).setVisibility(View.GONE);
		// Every status label and the code row are hidden first, so only one status shows after
		// each call, even when rebinding with a new state.
		activity.findViewById(R.id.text_coupon_status_used).setVisibility(View.GONE);
		activity.findViewById(R.id.text_coupon_status_expired).setVisibility(View.GONE);
		activity.findViewById(R.id.lay_coupon_code).setVisibility(View.GONE);

		if (state == 0) {
			activity.findViewById(R.id.text_coupon_status_unused).setVisibility(View.VISIBLE);

		} else if (state == 1) {
			activity.findViewById(R.id.text_coupon_status_used).setVisibility(View.VISIBLE);

		} else {
			// Any state other than 0 or 1, for example 2 or -1, is shown as expired.
			activity.findViewById(R.id.text_coupon_status_expired).setVisibility(View.VISIBLE);
		}

		((TextView) activity.findViewById(R.id.text_coupon_code)).setText(code);
		// Each call sets a new listener that replaces the old one, so the copy button copies the
		// latest code.
		activity.findViewById(R.id.copy_coupon_code).setOnClickListener(new CopyCodeClickListener(this, code));

		activity.findViewById(R.id.lay_coupon_code).setVisibility(View.VISIBLE);
	}
}
