/*
 * Confirm-button callback of the leave dialog on the phone-bind screen: a tap finishes the
 * activity and closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * Confirms leaving the bind screen without binding.
 */
class CancelConfirmCallback implements CuttDialog.ClickListener {
    final VipSnsLoginBindPhoneVerifyActivity activity;

    CancelConfirmCallback(VipSnsLoginBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
