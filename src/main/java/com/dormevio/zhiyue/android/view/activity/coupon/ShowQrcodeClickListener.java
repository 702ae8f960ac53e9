/*
 * Opens the QR code screen for the coupon the user has taken, forwarding the Canjump flag from the
 * activity's intent, or false when it is absent.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 显示二维码点击监听
 */
@NBSInstrumented
class ShowQrcodeClickListener implements View.OnClickListener {
	private final CouponCustomerDetailCheckActivity activity;

	ShowQrcodeClickListener(CouponCustomerDetailCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// takenCoupon is read at click time, so it reflects the latest successful take.
		CouponCustomerInfoQrcodeActivity.start(activity.getActivity(),
				activity.takenCoupon, activity.getIntent().getBooleanExtra("Canjump", false),
				0);
		NBSActionInstrumentation.onClickEventExit();
	}
}
