package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Touch on the dimmed area around a dialog (simple, two-button, draft). Only when the dialog may close from outside does it
 * close and count as cancel.
 */
@NBSInstrumented
final class OutsideClickListener implements View.OnClickListener {
    final CuttDialog.ClickListener val$cancelListener;
    final boolean val$outside;
    final Dialog val$dialog;

    OutsideClickListener(CuttDialog.ClickListener cancelListener, boolean outside, Dialog dialog) {
        this.val$cancelListener = cancelListener;
        this.val$outside = outside;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (this.val$outside) {
            this.val$dialog.dismiss();
            if (this.val$cancelListener != null) {
                this.val$cancelListener.onClick(v);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
