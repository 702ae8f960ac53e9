/*
 * Positive-button handler for the activity's confirm dialog: it dismisses the dialog, clears the
 * activity's confirmDialog reference, then sends the verification SMS with the text and type
 * captured at construction.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

class ConfirmPhoneDialogListener implements DialogInterface.OnClickListener {
	private final VipTougaoBindPhoneVerifyActivity activity;
	private final String text;
	private final String type;

	ConfirmPhoneDialogListener(VipTougaoBindPhoneVerifyActivity activity, String text, String type) {
		this.activity = activity;
		this.text = text;
		this.type = type;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.confirmDialog.dismiss();
		activity.confirmDialog = null;
		activity.sendVerifySms(this.text, this.type);
	}
}
