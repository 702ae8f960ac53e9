/*
 * After a successful take, opens the QR code screen for the activity's taken coupon, forwarding
 * the Canjump flag from the intent and defaulting to false.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TakeCouponClickListener implements View.OnClickListener {
	private final TakeCouponCallback takeCoupon;

	TakeCouponClickListener(TakeCouponCallback takeCoupon) {
		this.takeCoupon = takeCoupon;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Reaches the activity through the callback that installed this listener.
		CouponCustomerInfoQrcodeActivity.start(takeCoupon.activity.getActivity(),
				takeCoupon.activity.takenCoupon, takeCoupon.activity.getIntent().getBooleanExtra("Canjump",
						false), 0);
		NBSActionInstrumentation.onClickEventExit();
	}
}
