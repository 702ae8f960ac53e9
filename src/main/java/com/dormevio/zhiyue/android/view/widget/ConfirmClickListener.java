/*
 * Dialog button listener that runs an optional CuttDialog.ClickListener and then dismisses the
 * dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ConfirmClickListener implements View.OnClickListener {
    final CuttDialog.ClickListener val$clickListener;
    final Dialog val$dialog;

    ConfirmClickListener(CuttDialog.ClickListener clickListener, Dialog dialog) {
        this.val$clickListener = clickListener;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A null callback is allowed, and the dialog still closes.
        if (this.val$clickListener != null) {
            this.val$clickListener.onClick(v);
        }
        // Dismissal follows the callback, so the callback runs while the dialog is still showing.
        this.val$dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
