/*
 * Dialog button handler that only clears the activity's confirmDialog reference; it sends nothing
 * and does not call dismiss itself.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	private final VipTougaoBindPhoneVerifyActivity activity;

	DismissDialogListener(VipTougaoBindPhoneVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.confirmDialog = null;
	}
}
