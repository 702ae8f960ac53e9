/*
 * Second click handler passed to the microphone permission dialog in
 * RecordPermissionCallback.onDenied. Its click body holds only the instrumentation enter and exit
 * calls and never reads the stored callback.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements CuttDialog.ClickListener {
    final RecordPermissionCallback outer;

    CancelClickListener(RecordPermissionCallback callback) {
        outer = callback;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
