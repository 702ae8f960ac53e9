/*
 * Closes the bind-phone verify screen when its done control is tapped. It hands back to the
 * caller, as the PHONE_NUM extra with result code 100, the phone number the code was last sent to.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneDoneClickListener implements View.OnClickListener {
    final VipSnsLoginBindPhoneVerifyActivity activity;

    BindPhoneDoneClickListener(VipSnsLoginBindPhoneVerifyActivity vipSnsLoginBindPhoneVerifyActivity) {
        this.activity = vipSnsLoginBindPhoneVerifyActivity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Intent intent = new Intent();
        intent.putExtra("PHONE_NUM", this.activity.sentPhone);
        this.activity.setResult(100, intent);
        // setResult runs before finish so the caller receives this intent.
        this.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
