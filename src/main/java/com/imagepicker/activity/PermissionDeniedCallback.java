package com.imagepicker.activity;

import android.widget.Toast;

import com.dormevio.zhiyue.android.R;

import java.util.List;

/**
 * onGranted calls onPermissionGranted whatever its flag says. onDenied shows a short toast and closes the picker.
 */
class PermissionDeniedCallback implements com.hjq.permissions.OnPermission {

    final ImagePickerActivity activity;

    PermissionDeniedCallback(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        this.activity.onPermissionGranted();
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        Toast.makeText(this.activity.getActivity(), this.activity.getString(R.string.imagepicker_permission_tip), Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }
}
