/*
 * Receives the server's reply to the phone-verify request started by the verify click listener.
 * While the request runs, the clickable verify button is swapped for an unclickable copy and the
 * header spinner shows, and the reply swaps them back before anything else. On success the resend
 * countdown is reset and the password screen opens with the phone, the code and the user from the
 * reply. Otherwise a toast shows the server message or a generic error, and analytics records the
 * reply code in both cases.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingHelper.StatConstants;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class BindVerifyCallback implements AsyncQueryTask.ActionCallback {
    /**
     * Used only to reach the verify screen through the listener's activity field.
     */
    final BindPhoneVerifyClickListener clickListener;
    /**
     * The phone and verifyCode the user submitted, kept so the password screen receives exactly
     * the values that were verified.
     */
    final String phone;
    final String verifyCode;

    BindVerifyCallback(BindPhoneVerifyClickListener bindPhoneVerifyClickListener, String str, String str2) {
        this.clickListener = bindPhoneVerifyClickListener;
        this.phone = str;
        this.verifyCode = str2;
    }

    @Override
    public void onBegin() {
        this.clickListener.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
        this.clickListener.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
        this.clickListener.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, Object res, int tag) {
        // The cast expects the task to deliver a MemberVerifyMeta or null; any other type would
        // throw ClassCastException here.
        onVerifyResult(e, (MemberVerifyMeta) res, tag);
    }

    public void onVerifyResult(Exception ex, MemberVerifyMeta res, int tag) {
        String failMsg;
        // Restoring the buttons first means both outcomes leave the user able to try again.
        this.clickListener.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.VISIBLE);
        this.clickListener.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.GONE);
        this.clickListener.activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        if (ex == null && res != null && res.getCode() == 0) {
            this.clickListener.activity.resetCountdown();
            VipSnsLoginBindPhonePasswordActivity.start(this.clickListener.activity.getActivity(), this.clickListener.activity.targetId, this.phone, this.verifyCode, res.getUser(), 100);
        } else {
            if (res == null || !StringUtils.isNotBlank(res.getMessage())) {
                failMsg = this.clickListener.activity.getString(R.string.error_unknown);
            } else {
                failMsg = res.getMessage();
            }
            this.clickListener.activity.showToast(failMsg);
        }
        // The reply code as text, or the no-response marker when the reply is null.
        Analytics.track(StatConstants.build(StatConstants.AuthResultType.CHECKIDENTIFY, "", res != null ? res.getCode() + "" : StatConstants.NO_RESPONSE));
    }
}
