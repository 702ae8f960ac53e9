/*
 * Drives the send-code button of the cash verification screen around an SMS code request. onBegin
 * shows the header progress and blocks the button; handle hides the progress and either starts a
 * countdown from 60 and keeps the returned verify value, or restores the button and shows an error
 * notice.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class SendVerifyCodeCallback2 implements AsyncQueryTask.ActionCallback<VoSendSmsResult> {
    final SendVerifyCodeClickListener2 parent;

    SendVerifyCodeCallback2(SendVerifyCodeClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onBegin() {
        parent.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        // Making the button unclickable while the request runs stops repeated taps from sending
        // more requests.
        parent.activity.findViewById(R.id.btn_send_verify_code).setClickable(false);
    }

    @Override
    public void handle(Exception exception, VoSendSmsResult result, int id) {
        parent.activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        // Success needs all three: no exception, a result, and a result code of 0; anything else
        // takes the error branch.
        if (exception == null
                && result != null
                && result.getResult() == 0) {
            parent.activity.showCountdown(60);
            // SubmitVerifyCodeClickListener compares typed codes against smsVerify and refuses to
            // submit while it is blank.
            parent.activity.smsVerify = result.getVerify();
        } else {
            parent.activity.findViewById(R.id.btn_send_verify_code).setClickable(true);
            ((Button) parent.activity.findViewById(R.id.btn_send_verify_code)).setBackgroundColor(Color.parseColor("#ff3da1ff"));
            ((Button) parent.activity.findViewById(R.id.btn_send_verify_code)).setText(R.string.pay_registe_send_verify_code);

            // Falls back to the generic unknown error text when there is no result or its message
            // is blank, for example after a network exception.
            String errorMessage = result != null && StringUtils.isNotBlank(result.getMessage()) ? result.getMessage() : parent
                    .activity.getString(R.string.error_unknown);
            parent.activity.notice(errorMessage);
        }
    }
}
