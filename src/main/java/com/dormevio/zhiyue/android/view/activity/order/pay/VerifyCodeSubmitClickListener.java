/*
 * Validates and submits the verification code typed on the phone verify screen. A code that fails
 * the format check only shows a toast. A valid code disables the save button and is then checked
 * either by the server, when no smsVerify value was received, or locally against smsVerify. A
 * match sets verifySuccess and verifyCode and finishes the activity, while a mismatch re-enables
 * the button and shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.ActionMessageHelper;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VerifyCodeSubmitClickListener implements View.OnClickListener {
    final ShopAccountVerifyPhoneActivity activity;
    final String phone;
    VerifyCodeSubmitClickListener(ShopAccountVerifyPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        String code = ((AutoHideSoftInputEditView) activity
                .findViewById(R.id.edit_verify_code_info)).getText().toString();
        if (StringUtils.isValidVerifyCode(code)) {
            // Disabled before either check so a second tap can't submit again, and every failure
            // path turns it back on.
            activity.findViewById(R.id.btn_save).setClickable(false);
            // An empty smsVerify means there is no local value to compare against, so the server
            // verifies the phone and code instead.
            if (StringUtils.isEmpty(activity.smsVerify)) {
                (new ActionMessageHelper(((ZhiyueApplication) activity.getApplication())
                        .getModel()))
                        .verifyPhone(phone, code, new VerifyCodeCallback(this, code));
            } else if (activity.checkVerifyCode(code, activity.smsVerify)) {
                activity.verifySuccess = true;
                activity.verifyCode = code;
                activity.finish();
            } else {
                activity.findViewById(R.id.btn_save).setClickable(true);
                activity.showToast(R.string.error_check_verify_code);
            }
        } else {
            activity.showToast(R.string.error_verify_code_format);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
