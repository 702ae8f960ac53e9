package com.dormevio.zhiyue.android.view.activity.optiondialog;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The dimmed area around the option dialog: a touch there closes it without calling the option
 * callback.
 */
@NBSInstrumented
final class PreviewClickListener implements View.OnClickListener {
    final Dialog dialog;

    PreviewClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
