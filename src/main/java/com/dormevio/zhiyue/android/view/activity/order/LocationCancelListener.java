/*
 * Closes the shop-location activity when the user cancels the dialog shown after location
 * permission is granted. It reaches the activity through the LocationPermissionCallback that
 * created it, and makes the same instrumentation enter and exit calls as the other click handlers.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LocationCancelListener implements CuttDialog.ClickListener {

    final LocationPermissionCallback permissionCallback;

    LocationCancelListener(LocationPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        permissionCallback.activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
