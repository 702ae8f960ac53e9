/*
 * Result callback for a call record request that ignores both the exception and the server
 * message.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;

class EmptyResultHandler implements CallRecordApi.CallRecordCallback {
	private final CouponActionClickListener clickListener;

	EmptyResultHandler(CouponActionClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Failures end here, so a failed record is never shown to the user.
	 */
	@Override
	public void handle(Exception ex, ActionMessage message) {
	}
}
