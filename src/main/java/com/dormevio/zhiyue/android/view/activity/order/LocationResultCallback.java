/*
 * Moves the shop map to the device's first location fix at zoom 16, then stops and discards the
 * activity's locator. It reaches the map through the confirm listener and permission callback
 * chain.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dormevio.zhiyue.android.utils.LocationHelper;

class LocationResultCallback implements LocationHelper.LocationCallback {

    final LocationConfirmListener confirmListener;

    LocationResultCallback(LocationConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix leaves the locator running, so a later callback can still move the map.
        if (aMapLocation != null) {
            double longitude = aMapLocation.getLongitude();
            double latitude = aMapLocation.getLatitude();
            // The MarkerOptions only carries the position into the camera update; nothing is added
            // to the map here.
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(latitude, longitude));
            // moveCamera jumps straight to the position without animating.
            confirmListener.permissionCallback.activity.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerOption.getPosition(), 16));

            // Clearing the locator limits each confirm to one fix; the next confirm creates a
            // fresh helper.
            if (confirmListener.permissionCallback.activity.locator != null) {
                confirmListener.permissionCallback.activity.locator.stopLocation();
                confirmListener.permissionCallback.activity.locator = null;
            }
        }
    }
}
