/*
 * Dialog button listener that notifies an optional CuttDialog.DismissListener and then closes the
 * dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DismissClickListener implements View.OnClickListener {
    final Dialog val$dialog;
    final CuttDialog.DismissListener val$dismissListener;

    DismissClickListener(CuttDialog.DismissListener dismissListener, Dialog dialog) {
        this.val$dismissListener = dismissListener;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // onDismiss runs before dismiss(), so the listener sees the dialog still showing. With a
        // null listener the click only closes it.
        if (this.val$dismissListener != null) {
            this.val$dismissListener.onDismiss();
        }
        // Dismissal is unconditional and does not depend on what onDismiss does.
        this.val$dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
