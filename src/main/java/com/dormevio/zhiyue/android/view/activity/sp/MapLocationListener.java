/*
 * Location callback for the map screen that keeps a single marker on the user's position, creating
 * it on the first fix and moving it on later ones. On the first fix only, it also stores the
 * location on the activity and fits the camera to the activity's bounds builder with that point
 * added. It writes straight into the activity's fields (myLocationMarker, firstLocate,
 * currentLocation), which the navigate and permission handlers then read.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.Logger;

class MapLocationListener implements LocationHelper.LocationCallback {

    final SpMapDetailActivity activity;

    MapLocationListener(SpMapDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        Logger.d("SpMapDetailActivity",
                "activate onLocationChanged aLocation : "
                        + ((aLocation == null) ? "isNUll" : "notNull"));
        // A null location is only logged, and the map is left unchanged.
        if (aLocation != null) {
            if (activity.myLocationMarker != null) {
                // 如果不为空，则表示不是第一次定位，更新位置
                activity.myLocationMarker.setPosition(new LatLng(aLocation.getLatitude(),
                        aLocation.getLongitude()));
            } else {
                // 第一次定位增加标签
                MarkerOptions options = new MarkerOptions();
                options.position(new LatLng(aLocation.getLatitude(), aLocation.getLongitude()));
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.my_location_ico));
                // Anchoring at 0.5,0.5 centres the icon on the coordinate.
                options.anchor(0.5F, 0.5F);
                activity.myLocationMarker = activity.aMap.addMarker(options);
            }

            // Clearing firstLocate here means the camera is fitted once, and later fixes only move
            // the marker. The bounds cover this point plus whatever was already included, with 16
            // as the padding.
            if (activity.firstLocate) {
                activity.firstLocate = false;
                activity.currentLocation = aLocation;
                activity.boundsBuilder
                        .include(new LatLng(aLocation.getLatitude(), aLocation.getLongitude()));
                activity.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                        activity.boundsBuilder.build(), 16));

            }
        }
    }
}
