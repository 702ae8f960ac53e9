package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The phone belongs to an account of another app: go back to an empty phone form to bind another
 * number.
 */
@NBSInstrumented
class OtherPhoneBindClickListener implements View.OnClickListener {
    final VipSnsLoginBindPhoneVerifyActivity activity;

    OtherPhoneBindClickListener(VipSnsLoginBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.showPhoneForm("");
        NBSActionInstrumentation.onClickEventExit();
    }
}
