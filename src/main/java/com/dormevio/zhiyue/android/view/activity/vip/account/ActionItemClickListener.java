/*
 * Dialog button handler for WhatICanDoActivity that forwards a message and a flag, both fixed when
 * the listener is built, to onDialogConfirm.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionItemClickListener implements CuttDialog.ClickListener {

    final WhatICanDoActivity activity;
    /**
     * Captured at construction and passed unchanged to onDialogConfirm on every click.
     */
    final String message;
    /**
     * Forwarded together with message as the second argument of onDialogConfirm.
     */
    final boolean flag;

    ActionItemClickListener(WhatICanDoActivity activity, String message, boolean flag) {
        this.activity = activity;
        this.message = message;
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.activity.onDialogConfirm(this.message, this.flag);
        NBSActionInstrumentation.onClickEventExit();
    }
}
