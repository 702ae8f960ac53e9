/*
 * Click listener that forwards the tap to a caller's callback and then dismisses the dialog, with
 * both steps wrapped in the instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CallbackDismissClickListener implements View.OnClickListener {
    final CuttDialog.ClickListener callback;
    final Dialog dialog;

    CallbackDismissClickListener(CuttDialog.ClickListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The callback runs before dismiss, so it still sees the dialog showing.
        callback.onClick(view);
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
