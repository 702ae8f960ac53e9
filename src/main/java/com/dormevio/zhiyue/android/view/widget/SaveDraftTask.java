package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Mobile number row of the telephone dialog: closes the dialog and asks the listener to call that number.
 */
@NBSInstrumented
final class SaveDraftTask implements View.OnClickListener {
    final CuttDialog.PhoneCallListener val$listener;
    final Dialog val$dialog;

    SaveDraftTask(CuttDialog.PhoneCallListener listener, Dialog dialog) {
        this.val$listener = listener;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.val$dialog.dismiss();
        if (this.val$listener != null) {
            this.val$listener.onCallMobile();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
