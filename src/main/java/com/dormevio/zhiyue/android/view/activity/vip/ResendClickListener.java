/*
 * Resend-button handler. It asks the controller to send a new code to its current phone, passing
 * the application's getQqKey value as the send method. SendSmsCallback then handles the outcome
 * and, on success, restarts the countdown.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ResendClickListener implements View.OnClickListener {
    final VipCodeLoginController owner;

    ResendClickListener(VipCodeLoginController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        String str = ZhiyueApplication.getInstance().getQqKey();
        owner.sendVerifyCode(owner.phone, str);
        NBSActionInstrumentation.onClickEventExit();
    }
}
