/*
 * Click handler on the red packet form that only calls submitRedPacket. Checking the input and
 * sending the request are left to the activity, so changes to submission belong there.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Sends the red packet of the form.
 */
@NBSInstrumented
class SaveClickListener implements View.OnClickListener {

    final RedPacketCreateActivity activity;

    SaveClickListener(RedPacketCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.submitRedPacket();
        NBSActionInstrumentation.onClickEventExit();
    }
}
