package com.imagepicker.activity;

import java.util.List;

/**
 * Permission callback. c forwards to onPermissionResult only when its flag is true. d forwards
 * every time.
 */
class ImagePermissionCallback implements com.hjq.permissions.b_2 {

    final ImagePickerActivity activity;

    ImagePermissionCallback(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(List<String> permissions, boolean all) {
        if (all) {
            this.activity.onPermissionResult();
        }
    }

    @Override
    public void d(List<String> permissions, boolean never) {
        this.activity.onPermissionResult();
    }
}
