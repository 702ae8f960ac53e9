/*
 * Handles the verify tap on the bind-phone screen. It formats the typed phone number, checks the
 * format of the number and of the code, then verifies the code either on the device or through the
 * server. When the formatted number equals the one the last SMS went to and that send's result is
 * kept, checkVerifyCode tests the code locally against the result's message and verify fields,
 * with no request. Otherwise verifyPhone sends the phone, code and targetId, and
 * BindVerifyCallback handles the reply. A format error shows a toast and tracks an input error,
 * and every exit path closes the instrumentation event.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingHelper.StatConstants;
import com.dormevio.zhiyue.android.view.task.ActionMessageHelper;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneVerifyClickListener implements View.OnClickListener {
    final VipSnsLoginBindPhoneVerifyActivity activity;

    BindPhoneVerifyClickListener(VipSnsLoginBindPhoneVerifyActivity vipSnsLoginBindPhoneVerifyActivity) {
        this.activity = vipSnsLoginBindPhoneVerifyActivity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The number is normalised by formatPhone before both the format check and the comparison
        // with sentPhone, so that comparison uses the formatted form.
        final String phone = KeyboardUtils2.formatPhone(((AutoHideSoftInputEditView) this.activity.findViewById(R.id.phone_num_new)).getText().toString());
        if (StringUtils.isMobileNumber(phone)) {
            String verifyCode = ((AutoHideSoftInputEditView) this.activity.findViewById(R.id.input_verify_code)).getText().toString();
            if (StringUtils.isVerifyCode(verifyCode)) {
                // the code was sent to this phone already: check it locally
                if (StringUtils.equals(this.activity.sentPhone, phone) && this.activity.sendSmsResult != null) {
                    // The verify button is disabled while the local check runs; it is re-enabled
                    // on a wrong code and when moving on to the password screen.
                    this.activity.findViewById(R.id.btn_phone_verify).setClickable(false);
                    if (this.activity.checkVerifyCode(verifyCode, this.activity.sendSmsResult.getMessage(), this.activity.sendSmsResult.getVerify())) {
                        // A matching code stops the resend countdown before this step is left.
                        this.activity.resetCountdown();
                        // If the send result names another user already on this number, the
                        // screen's handleOtherUser takes over instead of the password screen.
                        if (this.activity.sendSmsResult.getOthUser() != null) {
                            this.activity.handleOtherUser(this.activity.sendSmsResult.getOthUser());
                        } else {
                            // Passes null for the user, unlike the server path, which passes the
                            // user from the verify reply; 100 is the request code.
                            VipSnsLoginBindPhonePasswordActivity.start(this.activity.getActivity(), this.activity.targetId, this.activity.sentPhone, verifyCode, null, 100);
                            this.activity.findViewById(R.id.btn_phone_verify).setClickable(true);
                        }
                        Analytics.track(StatConstants.build(StatConstants.AuthResultType.CHECKIDENTIFY, "", StatConstants.SUCCESS));
                    } else {
                        this.activity.findViewById(R.id.btn_phone_verify).setClickable(true);
                        this.activity.showToastById(R.string.error_check_verify_code);
                        Analytics.track(StatConstants.build(StatConstants.AuthResultType.CHECKIDENTIFY, "", StatConstants.INPUT_ERROR));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Reached when the code went to a different number or no send result is kept; the
                // callback keeps the phone and code for the next screen.
                new ActionMessageHelper(this.activity.app.getModel()).verifyPhone(phone, verifyCode, this.activity.targetId, new BindVerifyCallback(this, phone, verifyCode));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The code format is checked only after the phone passes, so a bad phone with a bad
            // code shows just the phone error.
            this.activity.showToastById(R.string.error_verify_code_format);
            Analytics.track(StatConstants.build(StatConstants.AuthResultType.CHECKIDENTIFY, "", StatConstants.INPUT_ERROR));
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        this.activity.showToastById(R.string.error_mobile_num_format);
        Analytics.track(StatConstants.build(StatConstants.AuthResultType.CHECKIDENTIFY, "", StatConstants.INPUT_ERROR));
        NBSActionInstrumentation.onClickEventExit();
    }
}
