package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 地址栏定位权限
 */
@NBSInstrumented
class AllowPermissionClickListener implements CuttDialog.ClickListener {

    final PermissionLocationCallback callback;

    AllowPermissionClickListener(PermissionLocationCallback callback) {
        this.callback = callback;
    }

    /**
     * Hands the activity held by the permission callback to XXPermissions.openAppSettings, between the paired enter and
     * exit calls.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        com.hjq.permissions.XXPermissions.openAppSettings(callback.activity);
        NBSActionInstrumentation.onClickEventExit();
    }
}
