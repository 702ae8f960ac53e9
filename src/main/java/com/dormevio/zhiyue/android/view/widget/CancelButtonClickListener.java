package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Cancel button of the simple dialog: tells the listener, then closes the dialog. A null listener only closes it.
 */
@NBSInstrumented
final class CancelButtonClickListener implements View.OnClickListener {
    final CuttDialog.ClickListener val$clickListener;
    final Dialog val$dialog;

    CancelButtonClickListener(CuttDialog.ClickListener clickListener, Dialog dialog) {
        this.val$clickListener = clickListener;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (this.val$clickListener != null) {
            this.val$clickListener.onClick(v);
        }
        this.val$dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
