package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Telephone number row of the telephone dialog: closes the dialog and asks the listener to call that number.
 */
@NBSInstrumented
final class VipCheckCallback implements View.OnClickListener {
    final CuttDialog.PhoneCallListener val$listener;
    final Dialog val$dialog;

    VipCheckCallback(CuttDialog.PhoneCallListener listener, Dialog dialog) {
        this.val$listener = listener;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.val$dialog.dismiss();
        if (this.val$listener != null) {
            this.val$listener.onCallTelephone();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
