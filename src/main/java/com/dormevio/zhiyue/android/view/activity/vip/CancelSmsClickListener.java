package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

/**
 * Negative button of the SMS confirm dialog: the dialog is built again on the next send.
 */
class CancelSmsClickListener implements DialogInterface.OnClickListener {
    final VipSnsLoginBindPhoneVerifyActivity activity;

    CancelSmsClickListener(VipSnsLoginBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.smsDialog = null;
    }
}
