/*
 * Click handler for submitting a phone bind. It checks the normalized phone and the verify code,
 * disables the submit button, then either checks the code locally against a cached SMS result for
 * that phone or asks the server through verifyHelper with a SendCodeCallback. Both routes end in
 * bindPhone on success, or re-enable the button with a toast on failure.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitVerifyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        String phoneNum = KeyboardUtils2.normalizePhoneNum(((AutoHideSoftInputEditView) activity
                .findViewById(R.id.phone_num_new)).getText()
                .toString());

        // 需要用户输入正确的手机号
        if (!StringUtils.isValidPhoneNum(phoneNum)) {
            activity.showToastRes(R.string.error_mobile_num_format);

            // Each early return calls onClickEventExit first, so every enter has a matching exit.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // 需要用户输入正确的验证码
        String verifyCode = ((AutoHideSoftInputEditView) activity
                .findViewById(R.id.input_verify_code)).getText().toString();

        if (!StringUtils.isValidVerifyCode(verifyCode)) {
            activity.showToastRes(R.string.error_verify_code_format);

            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        ((Button) activity
                .findViewById(activity.buttonIds[(activity.buttonIndex < 0) ? 0
                        : activity.buttonIndex])).setClickable(false);

        // 记录验证码，绑定手机的时候使用。
        activity.bindParams.put("VERIFY_CODE", verifyCode);

        // 如果该手机已经验证了的话，无需再次验证。
        VoSendSmsResult verifyResult = activity.sentSmsResults.get(phoneNum);
        // A cached result is used only when both its message and verify fields are non-blank;
        // otherwise the server decides.
        if (verifyResult != null
                && !StringUtils.isBlank(verifyResult.getMessage())
                && !StringUtils.isBlank(verifyResult.getVerify())) {
            if (activity.checkVerifyCode(verifyCode,
                    verifyResult.getMessage(), verifyResult.getVerify())) {
                // PHONE_NUM is set only once the code checks out; BindPhoneResultHandler reads it
                // back after a successful bind.
                activity.bindParams.put("PHONE_NUM", phoneNum);
                activity.bindSource = "editdetail";
                activity.bindPhone();
            } else {
                ((Button) activity
                        .findViewById(activity.buttonIds[(activity.buttonIndex >= 0) ? activity.buttonIndex
                                : 0])).setClickable(true);
                activity.showToastRes(R.string.error_check_verify_code);
            }
            // 通过服务端校验验证码
        } else {
            // The button stays disabled while the server call runs; SendCodeCallback re-enables it
            // if the check fails.
            activity.verifyHelper.verifyPhone(phoneNum, verifyCode, "", new SendCodeCallback(this, phoneNum));
        }

        NBSActionInstrumentation.onClickEventExit();
    }
    
    final VipBindPhoneActivity activity;
    
    SubmitVerifyClickListener(VipBindPhoneActivity activity) {
        this.activity = activity;
    }
}
