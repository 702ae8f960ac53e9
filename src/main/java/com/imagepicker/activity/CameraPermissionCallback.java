package com.imagepicker.activity;

import java.util.List;

/**
 * Both callbacks start the camera, so the camera is attempted whether onGranted or onDenied fires.
 */
class CameraPermissionCallback implements com.hjq.permissions.OnPermission {

    final ImagePickerActivity activity;

    CameraPermissionCallback(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        this.activity.startCamera();
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        this.activity.startCamera();
    }
}
