/*
 * Confirm-button listener for the link warning dialog opened by PostSubmitClickListener. A click
 * returns the posting activity to normal mode by reaching it through the owning listener's
 * activity field.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogConfirmClickListener implements CuttDialog.ClickListener {
    final PostSubmitClickListener owner;

    DialogConfirmClickListener(PostSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit instrumentation calls bracket the handler body; new work belongs
        // between them.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        owner.activity.setNormalMode();
        NBSActionInstrumentation.onClickEventExit();
    }
}
