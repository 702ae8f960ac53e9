/*
 * Validates the typed verification code on the cash verification screen and, when it matches the
 * stored SMS verify value, records the success on the activity and submits a withdrawal for the
 * account cash. The save button is made unclickable while this runs and is re-enabled here on a
 * local failure, or later by VerifyCodeCheckCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.AccountInfoLoader;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitVerifyCodeClickListener implements View.OnClickListener {

    final ShopAccountVerifyPhoneCashActivity activity;

    SubmitVerifyCodeClickListener(ShopAccountVerifyPhoneCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        String verifyCode = ((AutoHideSoftInputEditView) activity.findViewById(R.id.edit_verify_code_info)).getText().toString();
        if (!StringUtils.isVerifyCode(verifyCode)) {
            activity.notice(R.string.error_verify_code_format);
            // The early return must call onClickEventExit itself so the instrumentation enter and
            // exit stay paired.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        activity.findViewById(R.id.btn_save).setClickable(false);
        // smsVerify is filled by SendVerifyCodeCallback2 after a successful send; while it is
        // blank there is nothing to compare against, so the button is re-enabled and the user is
        // told to get a code.
        if (StringUtils.isBlank(activity.smsVerify)) {
            activity.findViewById(R.id.btn_save).setClickable(true);
            ToastUtils.show(activity, "验证码不正确，请获取验证码");
        } else if (activity.checkVerifyCode(verifyCode, activity.smsVerify)) {
            // Both fields are set before the request is sent, so they hold even if the withdrawal
            // later fails.
            activity.verifySuccess = true;
            activity.verifyCode = verifyCode;

            ZhiyueApplication application = (ZhiyueApplication) activity.getApplication();
            AccountInfoLoader accountInfoLoader = new AccountInfoLoader(application.getModel());
            // accountInfoCash must parse as a float, for example "12.50" becomes 12.5f;
            // Float.parseFloat throws otherwise.
            accountInfoLoader.applyWithdraw(activity.smsVerify, "0", Float.parseFloat(activity.accountInfoCash), "", new VerifyCodeCheckCallback(this));
        } else {
            // A code that fails the check re-enables the button so the user can try again.
            activity.findViewById(R.id.btn_save).setClickable(true);
            activity.notice(R.string.error_check_verify_code);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
