/*
 * Permission callback for the map screen that, once permissions are granted, recentres the map on
 * the existing my-location marker; a denial does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.hjq.permissions.OnPermission;

import java.util.List;

class PermissionResultHandler implements OnPermission {

    final SpMapDetailActivity activity;

    PermissionResultHandler(SpMapDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        // The marker exists only after the first location fix, so if it or the map is still null,
        // the grant leaves the camera where it is.
        if (activity.myLocationMarker != null && activity.aMap != null) {
            CameraUpdate mCameraUpdate = CameraUpdateFactory.changeLatLng(activity.myLocationMarker
                    .getPosition());
            activity.aMap.moveCamera(mCameraUpdate);
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }

}
