/*
 * Closes the given activity with result code 1 when tapped, so the launching screen receives that
 * code in its result callback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishActivityClickListener implements View.OnClickListener {

    final Activity activity;
    final MessageAdapter.UserHolder holder;

    FinishActivityClickListener(MessageAdapter.UserHolder holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        NBSActionInstrumentation.onClickEventEnter(arg0, this);
        // The result is set before finish so it travels with the closing activity.
        activity.setResult(1);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
