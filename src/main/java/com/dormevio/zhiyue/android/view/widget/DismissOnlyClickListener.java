/*
 * Click listener that only dismisses its dialog, between the NBS enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DismissOnlyClickListener implements View.OnClickListener {
    final Dialog val$dialog;

    DismissOnlyClickListener(Dialog dialog) {
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // No callback is invoked. ConfirmClickListener or DismissClickListener also notify a
        // listener.
        this.val$dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
