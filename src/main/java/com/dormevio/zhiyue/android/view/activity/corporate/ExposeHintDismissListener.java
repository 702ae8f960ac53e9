/*
 * Closes the exposure hint dialog when its button is tapped, reaching the dialog through the
 * owning ExposeHintClickListener's controller.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExposeHintDismissListener implements android.view.View.OnClickListener {
    ExposeHintDismissListener(ExposeHintClickListener owner) {
        this.owner = owner;
    }

    final ExposeHintClickListener owner;

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // loadingDialog is non-null here because ExposeHintClickListener creates it before it
        // attaches this listener.
        owner.controller.loadingDialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
