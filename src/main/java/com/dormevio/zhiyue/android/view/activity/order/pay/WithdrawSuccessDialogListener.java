/*
 * Closes the withdraw apply screen when the success dialog's button is clicked, reaching the
 * activity through WithdrawApplyCallback and its WithdrawPasswordCheckClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawSuccessDialogListener implements CuttDialog.ClickListener {

    final WithdrawApplyCallback parent;

    WithdrawSuccessDialogListener(WithdrawApplyCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Runs only after a success, since this listener is created only on the code 0 path of
        // WithdrawApplyCallback.
        parent.parent.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
