/*
 * Click handler that dismisses a captured dialog and then notifies an optional dismiss listener.
 * Both values are fixed at construction.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Cancel row of the permission dialog: closes the dialog, then tells the dismiss listener, if any.
 */
@NBSInstrumented
final class CancelPermissionClickListener implements View.OnClickListener {
    final Dialog val$dialog;
    final CuttDialog.DismissListener val$dismissListener;

    CancelPermissionClickListener(Dialog dialog, CuttDialog.DismissListener dismissListener) {
        this.val$dialog = dialog;
        this.val$dismissListener = dismissListener;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The dismiss runs first, so the listener is called with the dialog already closed.
        this.val$dialog.dismiss();
        // A null listener is allowed; then the click only closes the dialog.
        if (this.val$dismissListener != null) {
            this.val$dismissListener.onDismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
