/*
 * Reacts to the outcome of a location permission request for the address screens. When permission
 * is granted it starts the map address screen for a result under the stored request code. When
 * permission is permanently denied it shows a dialog whose confirm button opens the app's
 * settings.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import java.util.List;

import com.dormevio.zhiyue.android.view.widget.CuttDialog;
import com.hjq.permissions.OnPermission;

/**
 * 地址栏定位权限
 */

final class PermissionLocationCallback implements OnPermission {

    /**
     * Read by AllowPermissionClickListener to open the settings from the same activity.
     */
    final Activity activity;
    final int requestCode;

    PermissionLocationCallback(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // The all flag is not checked, so a partial grant also opens the map screen.
        Intent intent = new Intent(activity, ServiceProductEditAddrMapActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // A denial that can still be asked again shows nothing.
        if (never) {
            CuttDialog.showDoubleButtonDialog(activity, LayoutInflater.from(activity),
                    "申请权限",
                    "该功能需要获取定位权限，请在应用权限中开启",
                    "去开启",
                    new AllowPermissionClickListener(this),
                    new CancelPermissionClickListener(this));
        }
    }
}
