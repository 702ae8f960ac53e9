package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Set by GradeDialog.dismiss() on the dialog's background when no session is active: a tap on
 * the background closes the styled dialog itself.
 */
@NBSInstrumented
class DismissClickListener4 implements View.OnClickListener {
    final GradeDialog dialog;

    DismissClickListener4(GradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
        dialog.dialog.dismiss();
		NBSActionInstrumentation.onClickEventExit();
    }
}
