/*
 * Button handler for the dialog shown when the camera cannot be opened. Tapping it finishes the
 * scan activity, and the handler is wrapped in the monitoring agent's click enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseDialogClickListener implements CuttDialog.ClickListener {
    final QrScanActivity activity;

    CloseDialogClickListener(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
