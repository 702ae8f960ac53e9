/*
 * Starts locating when the user confirms the location dialog. It creates the activity's
 * LocationHelper only if none exists, then registers a new LocationResultCallback and starts
 * location. That callback stops the helper and clears the activity's locator once a fix arrives.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LocationConfirmListener implements CuttDialog.ClickListener {

    final LocationPermissionCallback permissionCallback;

    LocationConfirmListener(LocationPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Reusing an existing helper means a repeat tap swaps the callback on the same helper
        // instead of starting a second one.
        if (permissionCallback.activity.locator == null) {
            permissionCallback.activity.locator = new LocationHelper(permissionCallback.activity.getActivity());
        }
        permissionCallback.activity.locator.setLocationCallback(new LocationResultCallback(this));
        permissionCallback.activity.locator.startLocation();
        NBSActionInstrumentation.onClickEventExit();
    }
}
