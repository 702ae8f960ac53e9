package com.dormevio.zhiyue.android.view.activity.zhipin;

import java.util.List;

/**
 * Result callback for LocationPermissionDialogClick.
 */
class LocationPermissionCallback implements com.hjq.permissions.b_2 {

    final LocationPermissionDialogClick dialogClick;

    LocationPermissionCallback(LocationPermissionDialogClick locationPermissionDialogClick) {
        this.dialogClick = locationPermissionDialogClick;
    }

    /**
     * c starts location on the fragment. d does nothing.
     */
    @Override
    public void c(List<String> list, boolean withAll) {
        this.dialogClick.header.jobResumeFragment.startLocation();
    }

    @Override
    public void d(List<String> list, boolean doNotAskAgain) {
    }
}
