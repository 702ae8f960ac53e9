/*
 * Cancel button handler for NetworkErrorDialog that only dismisses the dialog, between the
 * instrumentation enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NetworkErrorCancelListener implements View.OnClickListener {
    final NetworkErrorDialog dialog;

    NetworkErrorCancelListener(NetworkErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // No result is sent back; only the other button opens the settings screen.
        this.dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
