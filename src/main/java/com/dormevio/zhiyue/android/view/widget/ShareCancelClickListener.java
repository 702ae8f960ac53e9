package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Cancel button of the share dialog: closes the dialog.
 */
@NBSInstrumented
final class ShareCancelClickListener implements View.OnClickListener {
    final Dialog val$dialog;

    ShareCancelClickListener(Dialog dialog) {
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.val$dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
