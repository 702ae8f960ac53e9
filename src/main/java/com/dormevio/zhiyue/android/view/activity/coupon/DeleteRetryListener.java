/*
 * Dialog listener that calls the edit screen's delete again each time retry is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * The delete failed: retrying deletes the coupon again.
 */
class DeleteRetryListener implements CuttDialog.ClickListener {
	final CouponDetailEditActivity activity;

	DeleteRetryListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.delete();
	}
}
