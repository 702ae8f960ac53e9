/*
 * Handles the SMS verification code request for the phone verify screen. onBegin shows the spinner
 * and disables the send button so it can't be pressed again mid-request. On failure the button is
 * re-enabled with its color and text reset, and a toast shows the server message or a generic
 * error. On success a 60 second countdown starts and the returned verify value is stored in
 * smsVerify, which the submit listener later checks codes against.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SendVerifyCodeCallback implements AsyncQueryTask.ActionCallback {
    final SendVerifyCodeClickListener clickListener;
    SendVerifyCodeCallback(SendVerifyCodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBegin() {
        clickListener.activity.findViewById(R.id.header_progress).setVisibility(
                View.VISIBLE);
        clickListener.activity.findViewById(R.id.btn_send_verify_code).setClickable(
                false);
    }

    @Override
    public void handle(Exception ex, Object r, int status) {
        onVerifyCodeSent(ex, (VoSendSmsResult) r, status);
    }

    public void onVerifyCodeSent(Exception ex, VoSendSmsResult result,
                                 int status) {
        // Set to INVISIBLE rather than GONE, so the spinner keeps its layout space.
        clickListener.activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        // Any exception, missing result or non-zero result code counts as failure.
        if (ex != null || result == null || result.getResult() != 0) {
            clickListener.activity.findViewById(R.id.btn_send_verify_code).setClickable(true);
            ((Button) clickListener.activity.findViewById(R.id.btn_send_verify_code))
                    .setBackgroundColor(Color.parseColor("#ff3da1ff"));
            ((Button) clickListener.activity.findViewById(R.id.btn_send_verify_code))
                    .setText(R.string.pay_registe_send_verify_code);

            String msg = (result != null && StringUtils.isNotEmpty(result
                    .getMessage())) ? result.getMessage()
                    : clickListener.activity.getString(R.string.error_unknown);
            clickListener.activity.showToast(msg);
        } else {
            clickListener.activity.showCountdown(60);
            clickListener.activity.smsVerify = result.getVerify();
        }
    }
}
