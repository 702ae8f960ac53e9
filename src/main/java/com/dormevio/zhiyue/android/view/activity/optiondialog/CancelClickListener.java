/*
 * Click listener that dismisses the dialog it was built with, between instrumentation enter and
 * exit calls. OptionBottomDialog uses it for both the cancel button and the preview area.
 */
package com.dormevio.zhiyue.android.view.activity.optiondialog;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CancelClickListener implements View.OnClickListener {
    final Dialog dialog;

    CancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
