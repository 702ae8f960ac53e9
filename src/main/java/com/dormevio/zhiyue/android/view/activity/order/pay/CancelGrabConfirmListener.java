/*
 * Runs when the cancel-grab dialog is confirmed: it creates a CancelGrabTask, attaches a
 * CancelGrabCallback and executes the task. Both objects hold this listener and reach the activity
 * and meta as parent.parent.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelGrabConfirmListener implements CuttDialog.ClickListener {
    final CancelGrabClickListener parent;

    CancelGrabConfirmListener(CancelGrabClickListener parent) {
        this.parent = parent;
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        CancelGrabTask task = new CancelGrabTask(this);
        // The callback is attached before execute so it is in place when the task reports back.
        task.setCallback(new CancelGrabCallback(this));
        task.execute();
        NBSActionInstrumentation.onClickEventExit();
    }
}
