/*
 * Handles the server-side check of an entered verification code, used when no local smsVerify
 * value is available. On code 0 it marks the activity verified, stores the code and finishes.
 * Otherwise it re-enables the save button that the submit listener disabled and shows the server
 * message or a generic error.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

class VerifyCodeCallback implements AsyncQueryTask.ActionCallback {
    final VerifyCodeSubmitClickListener clickListener;
    /**
     * VerifyCodeSubmitClickListener passes the entered code here, and this value becomes the
     * activity's verifyCode on success.
     */
    final String phone;
    VerifyCodeCallback(VerifyCodeSubmitClickListener clickListener, String phone) {
        this.clickListener = clickListener;
        this.phone = phone;
    }

    @Override
    public void onBegin() {
        clickListener.activity.findViewById(R.id.header_progress).setVisibility(
                View.VISIBLE);
    }

    @Override
    public void handle(Exception ex, Object r, int status) {
        onVerifyResult(ex, (MemberVerifyMeta) r, status);
    }

    public void onVerifyResult(Exception ex, MemberVerifyMeta meta, int status) {
        // Hidden before the branch so the spinner ends on both outcomes.
        clickListener.activity.findViewById(R.id.header_progress).setVisibility(
                View.INVISIBLE);
        if (ex == null && meta != null && meta.getCode() == 0) { // 验证成功
            clickListener.activity.verifySuccess = true;
            clickListener.activity.verifyCode = phone;
            clickListener.activity.finish();
        } else {
            String msg = (meta != null && StringUtils.isNotEmpty(meta
                    .getMessage())) ? meta.getMessage()
                    : clickListener.activity.getString(R.string.error_unknown);
            clickListener.activity.findViewById(R.id.btn_save).setClickable(true);
            clickListener.activity.showToast(msg);
        }
    }
}
