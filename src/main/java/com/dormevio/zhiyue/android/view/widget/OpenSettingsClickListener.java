package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Positive button of the dialog shown by RecordPermissionCallback.onDenied. It hands the activity to XXPermissions.openAppSettings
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
        com.hjq.permissions.XXPermissions.openAppSettings(outer.outer.owner.activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
