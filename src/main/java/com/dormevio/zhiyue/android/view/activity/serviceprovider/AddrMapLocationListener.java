package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.dormevio.zhiyue.android.utils.LocationHelper;

/**
 * 定位处理器，处理定位事件
 * 1. 如果 locationListener 与定位结果都不为 null，则调用其 onLocationChanged 方法
 * 2. 如果 autoLocate 为 true
 *  - 将 autoLocate 置为 false
 *  - 将地图镜头移到当前定位，并在该位置添加标记
 */
class AddrMapLocationListener implements LocationHelper.LocationCallback {

  /**
   * Outer activity instance.
   */
  final ServiceProductEditAddrMapActivity activity;

  /**
   * Constructor.
   * 
   * @param activity
   *          Outer activity instance.
   */
  AddrMapLocationListener(ServiceProductEditAddrMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLocationChanged(AMapLocation location) {
    // A null location is ignored. A fix is also dropped entirely when the activity has no listener
    // to forward it to.
    if (activity.locationListener != null && location != null) {
      activity.locationListener.onLocationChanged(location);
      // autoLocate is cleared before the camera moves, so only the first fix after it is set
      // recenters the map and adds a marker.
      if (activity.autoLocate) {
        activity.autoLocate = false;
        activity.boundsBuilder.include(new LatLng(location.getLatitude(), location.getLongitude()));
        // 16 is the padding argument of newLatLngBounds around the built bounds.
        activity.aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(activity.boundsBuilder.build(), 16));
        activity.addMarker(new LatLng(location.getLatitude(), location.getLongitude()));
      }
    }
  }

}
