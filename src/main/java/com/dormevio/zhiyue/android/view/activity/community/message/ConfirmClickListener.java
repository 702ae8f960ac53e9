/*
 * Receives the OK click from the clear confirmation dialog and forwards it to the ClearListener on
 * the ClearDialogHandler, which it reaches through the ClearClickListener that created it.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmClickListener implements CuttDialog.ClickListener {

    final ClearClickListener owner;

    ConfirmClickListener(ClearClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The listener is optional, so a confirm with none set returns without clearing anything.
        if (owner.owner.listener != null) {
            owner.owner.listener.onClearConfirmed();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
