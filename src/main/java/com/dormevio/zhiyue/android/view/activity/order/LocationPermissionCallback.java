/*
 * Once location permission is granted, shows a two-button dialog: continuing starts locating
 * through LocationConfirmListener, and cancelling closes the activity through
 * LocationCancelListener. Denial shows nothing.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

import java.util.List;

class LocationPermissionCallback implements com.hjq.permissions.OnPermission {

    final ShopMapLocationActivity activity;

    LocationPermissionCallback(ShopMapLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> list, boolean isAll) {
        // isAll is not checked, so the dialog appears whenever onGranted is called, including for
        // a partial grant.
        CuttDialog.showDoubleButtonDialog(activity,
                activity.getLayoutInflater(),
                activity.getString(R.string.dialog_use_location),
                "", activity.getString(R.string.dialog_continue),
                new LocationConfirmListener(this),
                new LocationCancelListener(this));
    }

    @Override
    public void onDenied(List<String> list, boolean isAll) {
        //获取权限失败
    }
}
