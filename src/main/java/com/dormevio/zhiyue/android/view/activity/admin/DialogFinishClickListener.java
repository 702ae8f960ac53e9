/*
 * Dialog button handler owned by an ActivityDialog; a click finishes the activity that dialog
 * holds, reached through owner.activity at click time, between the paired NetworkBench enter and
 * exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogFinishClickListener implements CuttDialog.ClickListener {
    final ActivityDialog owner;

    DialogFinishClickListener(ActivityDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        owner.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
