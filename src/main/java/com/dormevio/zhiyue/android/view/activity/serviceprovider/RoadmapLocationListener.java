/*
 * Location callback for ServiceRoadmapActivity that keeps a marker on the current position and
 * fits the camera on the first fix. It creates providerMarker once and afterwards only moves it.
 * The activity's mapInitialized flag acts as a one-shot switch: the first fix stores
 * currentLocation, adds the point to boundsBuilder and moves the camera to those bounds. Null
 * locations are logged and otherwise ignored.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.Logger;

class RoadmapLocationListener implements LocationHelper.LocationCallback {
    final ServiceRoadmapActivity activity;

    RoadmapLocationListener(ServiceRoadmapActivity serviceRoadmapActivity) {
        activity = serviceRoadmapActivity;
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        Logger.d("ServiceRoadmapActivity", "activate onLocationChanged aLocation : " + (aLocation == null ? "isNUll" : "notNull"));
        if (null != aLocation) {
            if (activity.providerMarker != null) {
                activity.providerMarker.setPosition(new LatLng(aLocation.getLatitude(), aLocation.getLongitude()));
            } else {
                final MarkerOptions provider = new MarkerOptions();
                provider.position(new LatLng(aLocation.getLatitude(), aLocation.getLongitude())).icon(BitmapDescriptorFactory.fromResource(R.drawable.my_location_ico)).anchor(0.5f, 0.5f);
                activity.providerMarker = activity.aMap.addMarker(provider);
            }
            // the first fix widens the bounds to include the current location
            if (activity.mapInitialized) {
                // The flag is cleared first, so later fixes move only the marker and never the
                // camera. This listener therefore sets currentLocation only on that first fix.
                activity.mapInitialized = false;
                activity.currentLocation = aLocation;
                activity.boundsBuilder.include(new LatLng(aLocation.getLatitude(), aLocation.getLongitude()));
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(activity.boundsBuilder.build(), 16);
                activity.aMap.moveCamera(cameraUpdate);
            }
        }
    }
}
