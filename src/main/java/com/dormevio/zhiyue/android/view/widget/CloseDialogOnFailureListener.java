/*
 * Click handler that dismisses the dialog held by the JiaoyouDatingResponse passed in.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Close icon of the dating dialog after a failed request: closes the dialog.
 */
@NBSInstrumented
class CloseDialogOnFailureListener implements View.OnClickListener {
    final JiaoyouDatingResponse holder;

    CloseDialogOnFailureListener(JiaoyouDatingResponse holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // holder.dialog is read at click time, so whichever dialog the holder holds then is
        // closed.
        this.holder.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
