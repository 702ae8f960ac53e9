/*
 * Dialog button handler that resumes scanning. restart() takes effect because hasScanResult is
 * still set from the scan that opened the dialog. The click is wrapped in the monitoring agent's
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RestartClickListener implements CuttDialog.ClickListener {
    final QrScanActivity activity;

    RestartClickListener(QrScanActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.restart();
        NBSActionInstrumentation.onClickEventExit();
    }
}
