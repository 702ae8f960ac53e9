/*
 * Confirm handler of the location-permission dialog. It logs the choice, then asks for coarse and
 * fine location, and LocationPermissionCallback starts location on the header's fragment once the
 * permission is granted. The user has to pick the location tab again afterwards, because
 * TabSelectListener already reset the selection when the dialog opened.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.hjq.permissions.XXPermissions;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LocationPermissionDialogClick implements CuttDialog.ClickListener {

    final ZhipinMainListHeaderBase header;

    LocationPermissionDialogClick(ZhipinMainListHeaderBase zhipinMainListHeaderBase) {
        this.header = zhipinMainListHeaderBase;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        Logger.e("ZhipinMainListHeaderBase", "是");
        // Passes both location permission names to the XXPermissions.with chain, with LocationPermissionCallback
        // as its callback.
        XXPermissions.with(this.header.activity).permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").request(new LocationPermissionCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
