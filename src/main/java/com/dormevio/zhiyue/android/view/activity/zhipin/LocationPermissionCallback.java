/*
 * Receives the outcome of the location-permission request started by
 * LocationPermissionDialogClick, and reaches the fragment through that click's header field. After
 * a denial, the tab strip stays on the previously selected tab that TabSelectListener restored.
 */
package com.dormevio.zhiyue.android.view.activity.zhipin;

import java.util.List;

class LocationPermissionCallback implements com.hjq.permissions.OnPermission {

    final LocationPermissionDialogClick dialogClick;

    LocationPermissionCallback(LocationPermissionDialogClick locationPermissionDialogClick) {
        this.dialogClick = locationPermissionDialogClick;
    }

    /**
     * onGranted starts location on the fragment. onDenied does nothing.
     */
    @Override
    public void onGranted(List<String> list, boolean withAll) {
        this.dialogClick.header.jobResumeFragment.startLocation();
    }

    @Override
    public void onDenied(List<String> list, boolean doNotAskAgain) {
    }
}
