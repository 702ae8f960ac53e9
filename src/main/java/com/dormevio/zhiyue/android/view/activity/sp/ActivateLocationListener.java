/*
 * Keeps a marker on the map at the device's position and fits the map camera around it once.
 * `SpListAdapter.activate` registers it with `LocationHelper`, and each location fix reaches
 * `onLocationChanged`. A null fix is ignored. Otherwise the adapter's `myLocationMarker` is moved,
 * or it is created centred on the point if it does not exist yet. On the first fix only, the
 * position is added to the adapter's `boundsBuilder`, which already holds the item marker points
 * from `fillMapHeader`. The camera is then fitted with 16 px padding so that the user and every
 * shop are visible, and later fixes only move the marker.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.LocationHelper;

class ActivateLocationListener implements LocationHelper.LocationCallback {
    final SpListAdapter mapAdapter;

    ActivateLocationListener(SpListAdapter mapAdapter) {
        this.mapAdapter = mapAdapter;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (mapAdapter.myLocationMarker != null) {
                mapAdapter.myLocationMarker.setPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            } else {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.my_location_ico));
                markerOptions.anchor(0.5f, 0.5f);
                mapAdapter.myLocationMarker = mapAdapter.aMap.addMarker(markerOptions);
            }
            if (mapAdapter.firstLocation) {
                mapAdapter.firstLocation = false;
                mapAdapter.boundsBuilder.include(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(mapAdapter.boundsBuilder.build(), 16);
                mapAdapter.aMap.moveCamera(cu);
            }
        }
    }
}
