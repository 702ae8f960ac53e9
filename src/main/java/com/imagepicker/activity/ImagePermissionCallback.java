package com.imagepicker.activity;

import java.util.List;

/**
 * Permission callback. onGranted forwards to onPermissionResult only when its flag is true. onDenied forwards
 * every time.
 */
class ImagePermissionCallback implements com.hjq.permissions.OnPermission {

    final ImagePickerActivity activity;

    ImagePermissionCallback(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) {
            this.activity.onPermissionResult();
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        this.activity.onPermissionResult();
    }
}
