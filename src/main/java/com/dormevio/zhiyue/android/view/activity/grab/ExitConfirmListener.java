/*
 * Closes the apply screen when the user confirms leaving in the dialog. The instrumentation enter
 * and exit calls bracket the handler, and finish() runs between them without saving the typed
 * input first.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

/**
 * Leaving the form with input confirmed: the screen closes.
 */
class ExitConfirmListener implements CuttDialog.ClickListener {
    final ApplyGrabActivity activity;

    ExitConfirmListener(ApplyGrabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
