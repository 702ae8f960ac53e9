/*
 * Keeps the shop-location activity's marker in step with the map camera, updating it on every
 * camera move and, once the move ends, also closing the marker's info window.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;

class CameraChangeListener implements AMap.OnCameraChangeListener {

    final ShopMapLocationActivity activity;

    CameraChangeListener(ShopMapLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Called repeatedly during a drag, so the marker tracks the camera live and not only at
        // the end.
        activity.updateMarker(cameraPosition);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        activity.updateMarker(cameraPosition);
        activity.marker.hideInfoWindow();
    }
}
