package com.imagepicker.activity;

import java.util.List;

/**
 * Both callbacks start the camera, so the camera is attempted whether c or d fires.
 */
class CameraPermissionCallback implements com.hjq.permissions.b_2 {

    final ImagePickerActivity activity;

    CameraPermissionCallback(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(List<String> permissions, boolean all) {
        this.activity.startCamera();
    }

    @Override
    public void d(List<String> permissions, boolean never) {
        this.activity.startCamera();
    }
}
