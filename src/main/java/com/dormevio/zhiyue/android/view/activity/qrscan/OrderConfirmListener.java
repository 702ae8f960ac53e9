/*
 * Uses the order check callback only to reach its activity and restart scanning.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * OK on a failed order check: the scanner goes on with the next code.
 */
@NBSInstrumented
class OrderConfirmListener implements com.dormevio.zhiyue.android.view.widget.CuttDialog.ClickListener {
    final OrderVerifyCallbackImpl callback;

    OrderConfirmListener(OrderVerifyCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // While mCamera is null the tap does nothing, so restart is only called while a camera is
        // held.
        if (callback.activity.mCamera != null) {
            callback.activity.restart();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
