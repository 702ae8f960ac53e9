/*
 * Backs the cancel button of the location-permission dialog that PermissionLocationCallback
 * builds. A tap runs only the paired instrumentation enter and exit calls and changes nothing
 * else.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 地址栏定位权限
 */
@NBSInstrumented
class CancelPermissionClickListener implements CuttDialog.ClickListener {

    final PermissionLocationCallback callback;

    CancelPermissionClickListener(PermissionLocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
