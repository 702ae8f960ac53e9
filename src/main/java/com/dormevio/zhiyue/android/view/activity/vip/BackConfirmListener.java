/*
 * Confirm-button handler of the back dialog. It reaches the controller through
 * BackClickListener.owner and calls showPhoneStage, which hides the code layout and shows the
 * phone form with the caret at the end of the typed number.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackConfirmListener implements CuttDialog.ClickListener {
    final BackClickListener owner;

    BackConfirmListener(BackClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View dialogView) {
        NBSActionInstrumentation.onClickEventEnter(dialogView, this);
        owner.owner.showPhoneStage();
        NBSActionInstrumentation.onClickEventExit();
    }
}
