package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Close icon of the corporate upgrade dialog: closes the dialog.
 */
@NBSInstrumented
final class CloseUpgradeClickListener implements View.OnClickListener {
    final Dialog val$dialog;

    CloseUpgradeClickListener(Dialog dialog) {
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.val$dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
