/*
 * Forwards an OK click to the ConfirmListener, wrapped in the monitoring agent's enter and exit
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OkClickListener implements View.OnClickListener{

    final ButtonBar owner;
    final ButtonBar.ConfirmListener listener;

    OkClickListener(ButtonBar owner, ButtonBar.ConfirmListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

        @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // With ResultConfirmListener this finishes the activity, and the exit call still runs
        // afterwards.
        listener.onConfirm();
        NBSActionInstrumentation.onClickEventExit();
    }
}
