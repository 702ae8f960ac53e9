/*
 * Uses the order check callback only to reach its activity, which it closes.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Cancel on a failed order check: the scanner closes.
 */
@NBSInstrumented
class OrderCancelListener implements com.dormevio.zhiyue.android.view.widget.CuttDialog.ClickListener {
    final OrderVerifyCallbackImpl callback;

    OrderCancelListener(OrderVerifyCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // callback.activity must be set when the dialog is shown; the tap does nothing else.
        callback.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
