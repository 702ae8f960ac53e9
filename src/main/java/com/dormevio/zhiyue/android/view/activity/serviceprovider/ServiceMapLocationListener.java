/*
 * Centres the map of ServiceMapLocationActivity on each location update. It places the shop marker
 * at the reported coordinates, moves the camera there and zooms to level 16. A null location is
 * ignored.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.dormevio.zhiyue.android.utils.LocationHelper;

class ServiceMapLocationListener implements LocationHelper.LocationCallback {
    final ServiceMapLocationActivity activity;

    ServiceMapLocationListener(ServiceMapLocationActivity serviceMapLocationActivity) {
        this.activity = serviceMapLocationActivity;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            this.activity.addShopMarker(longitude, latitude);
            // LatLng takes latitude first, whereas addShopMarker above receives longitude first,
            // so the argument order differs between these two calls.
            this.activity.aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
            this.activity.aMap.moveCamera(CameraUpdateFactory.zoomTo(16.0f));
        }
    }
}
