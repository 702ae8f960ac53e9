/*
 * Submit handler for WhatICanDoActivity. It blocks further taps, then either sends the user to
 * bind a phone or submits directly.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneClickListener implements View.OnClickListener {

    final WhatICanDoActivity activity;

    BindPhoneClickListener(WhatICanDoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Disabled before branching so a second tap cannot start the flow twice;
        // EnableClickListener sets it clickable again.
        this.activity.submitButton.setClickable(false);
        if(!this.activity.phoneBound) {
            VipBindPhoneActivity.start(this.activity, 300, "", "bind");
        } else {
            this.activity.submit();
        }

        NBSActionInstrumentation.onClickEventExit();
    }
}
