/*
 * Positive-button handler of the SMS confirm dialog, carrying the phone and verify code given when
 * the dialog was built.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

/**
 * Positive button of the SMS confirm dialog: drops the dialog and sends the code.
 */
class ConfirmSmsClickListener implements DialogInterface.OnClickListener {
    final VipSnsLoginBindPhoneVerifyActivity activity;
    final String phone;
    final String verifyCode;

    ConfirmSmsClickListener(VipSnsLoginBindPhoneVerifyActivity activity, String phone, String verifyCode) {
        this.activity = activity;
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Clearing the activity's reference lets the next send build a fresh dialog, as the cancel
        // button also does.
        activity.smsDialog = null;
        activity.sendSmsCode(phone, verifyCode);
    }
}
