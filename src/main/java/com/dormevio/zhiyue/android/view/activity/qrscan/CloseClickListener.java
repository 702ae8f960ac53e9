/*
 * Closes the scanner when the close button is tapped by finishing the activity. The NBS enter and
 * exit calls wrap the handler for the monitoring agent's click tracking.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
    final QrScanActivity activity;

    CloseClickListener(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
