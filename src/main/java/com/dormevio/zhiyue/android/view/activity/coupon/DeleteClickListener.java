/*
 * Holds exactly one of two screens, set by whichever constructor ran. After the delete dialog is
 * confirmed, it calls that screen's own delete method.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * Asks to confirm, then deletes the coupon shown: from the shop's edit screen, or the customer's
 * own coupon from its detail screen.
 */
class DeleteClickListener implements View.OnClickListener {
	/**
	 * Exactly one of these two fields is non-null. onClick relies on this to pick the screen for
	 * both the dialog and the delete call.
	 */
	final CouponDetailEditActivity editActivity;
	final CouponCustomerDetailInfoActivity infoActivity;

	DeleteClickListener(CouponDetailEditActivity activity) {
		this.editActivity = activity;
		this.infoActivity = null;
	}

	DeleteClickListener(CouponCustomerDetailInfoActivity activity) {
		this.editActivity = null;
		this.infoActivity = activity;
	}

	@Override
	public void onClick(View v) {
		Activity activity = editActivity != null ? editActivity : infoActivity;
		CuttDialog.showDeleteDialog(activity, activity.getLayoutInflater(), activity.getString(R.string.btn_delete),
				activity.getString(R.string.coupon_delete_confirm), new CuttDialog.ClickListener() {
					@Override
					public void onClick(View view) {
						// This is the same null test as above, so the screen that showed the
						// dialog is always the one that deletes.
						if (editActivity != null) {
							editActivity.delete();
						} else {
							infoActivity.deleteCoupon();
						}
					}
				});
	}
}
