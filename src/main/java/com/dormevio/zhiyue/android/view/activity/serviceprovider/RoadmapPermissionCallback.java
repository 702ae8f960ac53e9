/*
 * Permission result callback for the roadmap screen. When permissions are granted and both the
 * marker and the map exist, the camera is centered on the marker's position. A denial does
 * nothing.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;

import java.util.List;

class RoadmapPermissionCallback implements com.hjq.permissions.OnPermission {
    final ServiceRoadmapActivity activity;

    RoadmapPermissionCallback(ServiceRoadmapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (activity.providerMarker != null && activity.aMap != null) {
            CameraUpdate update = CameraUpdateFactory.changeLatLng(activity.providerMarker.getPosition());
            activity.aMap.moveCamera(update);
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {

    }
}
