/*
 * Retry button of the failed-save dialog; it holds only the edit activity and sends the coupon
 * again.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * The save failed: retrying submits the coupon again.
 */
class SubmitRetryListener implements CuttDialog.ClickListener {
	final CouponDetailEditActivity activity;

	SubmitRetryListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Calls submit directly rather than save, so a retry goes straight back to submission.
		activity.submit();
	}
}
