/*
 * Handles the reply to a request that sends an SMS verify code to a phone from the bind-phone
 * verify screen. The send control is disabled and the spinner shown while the request runs, and
 * both are restored first when the reply arrives. Every reply, good or bad, counts as one send. A
 * successful send stores the phone and the whole result on the screen, which lets the verify
 * listener check the code locally. It also saves the send time for that phone in settings and
 * starts a 60-second countdown, while a failure shows a toast and resets the countdown.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingHelper.StatConstants;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.Calendar;

class SendVerifyCodeCallback implements AsyncQueryTask.ActionCallback {
    final VipSnsLoginBindPhoneVerifyActivity activity;
    /**
     * The number the code was sent to; it becomes sentPhone only when the send succeeds.
     */
    final String phone;

    SendVerifyCodeCallback(VipSnsLoginBindPhoneVerifyActivity vipSnsLoginBindPhoneVerifyActivity, String str) {
        this.activity = vipSnsLoginBindPhoneVerifyActivity;
        this.phone = str;
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.lay_verify_send).setClickable(false);
    }

    @Override
    public void handle(Exception e, Object res, int tag) {
        onSendResult(e, (VoSendSmsResult) res, tag);
    }

    public void onSendResult(Exception ex, VoSendSmsResult res, int tag) {
        String failMsg;
        this.activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        this.activity.findViewById(R.id.lay_verify_send).setClickable(true);
        // Counted before the result is checked, so failed attempts count too.
        this.activity.sendCount = this.activity.sendCount + 1;
        // result 79 is treated as a successful send as well
        if (ex != null || res == null || !(res.getResult() == 0 || res.getResult() == 79)) {
            if (res == null || !StringUtils.isNotBlank(res.getMessage())) {
                failMsg = this.activity.getString(R.string.error_unknown);
            } else {
                failMsg = res.getMessage();
            }
            this.activity.showToast(failMsg);
            this.activity.resetCountdown();
        } else {
            ((EditText) this.activity.findViewById(R.id.input_verify_code)).requestFocus();
            KeyboardUtils2.showSoftInput((EditText) this.activity.findViewById(R.id.input_verify_code), this.activity.getActivity(), false);
            this.activity.sentPhone = this.phone;
            this.activity.sendSmsResult = res;
            // Wall-clock time in milliseconds, saved under this phone number.
            long lastGetSmsVerifyTime = Calendar.getInstance().getTimeInMillis();
            this.activity.app.getSettings().saveSmsSendTime(this.phone, lastGetSmsVerifyTime);
            this.activity.updateCountdown(60);
        }
        // The result code as text, or the no-response marker when the reply is null.
        Analytics.track(StatConstants.build(StatConstants.AuthResultType.GETIDENTIFY, "", res != null ? res.getResult() + "" : StatConstants.NO_RESPONSE));
    }
}
