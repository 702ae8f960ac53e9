/*
 * Cancel-button listener for the sending dialog that UiUpdateReceiver builds; a click dismisses
 * the activity's dialog.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogDismissClickListener implements View.OnClickListener {
    final UiUpdateReceiver owner;

    DialogDismissClickListener(UiUpdateReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Reads activity.dialog at click time, so it dismisses whatever dialog the field holds
        // then, not a captured one.
        owner.activity.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
