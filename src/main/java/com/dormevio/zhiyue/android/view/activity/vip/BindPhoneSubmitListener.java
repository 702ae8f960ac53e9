/*
 * Validates the new phone number and the verification code on the change-bound-phone screen. If
 * both pass, it disables the verify button and submits them through the activity's phoneBinder
 * with a BindPhoneResultCallback, which re-enables the button when the reply arrives. Each failed
 * check shows a format error toast and returns without submitting.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneSubmitListener implements View.OnClickListener {

    final VipChangeBindPhoneActivity activity;

    BindPhoneSubmitListener(VipChangeBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each early return calls onClickEventExit first, so this enter call is paired with an
        // exit on every path.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The normalized number is both validated and submitted, and it is also handed to the
        // callback for the login screen.
        String phoneNum = KeyboardUtils2
                .normalizePhone(((AutoHideSoftInputEditView) activity.findViewById(R.id.phone_num_new)).getText().toString());
        if (!StringUtils.isMobileNumber(phoneNum)) {
            activity.showToastRes(R.string.error_mobile_num_format);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        String verifyCode = ((AutoHideSoftInputEditView) activity.findViewById(R.id.input_verify_code)).getText().toString();
        if (!StringUtils.isVerifyCode(verifyCode)) {
            activity.showToastRes(R.string.error_verify_code_format);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        ((Button) activity.findViewById(R.id.btn_phone_verify)).setClickable(false);
        activity.phoneBinder.changeBindPhone(phoneNum, verifyCode, activity.app.isCacheEnabled(), activity.app.isOfflineMode(),
                new BindPhoneResultCallback(this, phoneNum));
        NBSActionInstrumentation.onClickEventExit();
    }
}
