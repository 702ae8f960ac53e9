/*
 * Closes the profile screen. A click on the view this listener is attached to finishes the owning
 * activity, wrapped in the same click instrumentation enter and exit calls as the other listeners.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements View.OnClickListener {
    final OtherUserInfoActivity activity;

    FinishClickListener(OtherUserInfoActivity otherUserInfoActivity) {
        this.activity = otherUserInfoActivity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
