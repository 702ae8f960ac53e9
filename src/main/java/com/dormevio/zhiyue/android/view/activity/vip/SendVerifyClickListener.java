/*
 * Click handler on the phone-binding verify screen. It normalizes the entered phone number and
 * rejects a number not in mobile format with a toast. Otherwise it either opens the SMS confirm
 * dialog or sends the code at once, depending on activity.qqKey.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.KeyboardUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Sends the verify code to the entered phone. A voice code ("1") asks first in the SMS confirm
 * dialog; a text code is sent at once.
 */
@NBSInstrumented
class SendVerifyClickListener implements View.OnClickListener {
    final VipSnsLoginBindPhoneVerifyActivity activity;

    SendVerifyClickListener(VipSnsLoginBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The number is normalized before the format check, so the number that is sent is the one
        // that was checked.
        String phone = KeyboardUtils2.normalizePhone(((AutoHideSoftInputEditView) activity
                .findViewById(R.id.phone_num_new)).getText().toString());
        if (!StringUtils.isMobileNumber(phone)) {
            activity.showToastById(R.string.error_mobile_num_format);
        } else if ("1".equalsIgnoreCase(activity.qqKey)) {
            activity.showSmsConfirm(activity.qqKey);
        } else {
            activity.sendSmsCode(phone, activity.qqKey);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
