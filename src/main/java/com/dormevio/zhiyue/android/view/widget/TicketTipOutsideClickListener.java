package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The area around the ticket tip: closes the dialog.
 */
@NBSInstrumented
final class TicketTipOutsideClickListener implements View.OnClickListener {
    final Dialog val$dialog;

    TicketTipOutsideClickListener(Dialog dialog) {
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        this.val$dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
