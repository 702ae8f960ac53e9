/*
 * Click handler that finishes the red packet form without setting a result. The screen that opened
 * the form therefore gets the default cancelled result, unless one was set earlier.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Header back button of the red packet form.
 */
@NBSInstrumented
class HeaderBackClickListener implements View.OnClickListener {

    final RedPacketCreateActivity activity;

    HeaderBackClickListener(RedPacketCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
