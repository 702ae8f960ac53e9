package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Positive button of the dialog shown by RecordPermissionCallback.d. It hands the activity to e.cR
 * and does not dismiss the dialog itself.
 */
@NBSInstrumented
class OpenSettingsClickListener implements CuttDialog.ClickListener {
    final RecordPermissionCallback outer;

    OpenSettingsClickListener(RecordPermissionCallback callback) {
        outer = callback;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        com.hjq.permissions.e.cR(outer.outer.owner.activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
