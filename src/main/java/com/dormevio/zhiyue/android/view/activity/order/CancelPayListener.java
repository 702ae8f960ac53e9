package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Closes the pay screen from its dialogs: giving up after a failed payment, the OK after a
 * successful one, and the confirmed exit.
 */
@NBSInstrumented
class CancelPayListener implements CuttDialog.ClickListener {

    final OrderPayActivity activity;

    CancelPayListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
