/*
 * Adapts the LocationHelper listener to a LocationController.LocationCallback. Each change with a
 * non-null location becomes onLocationReceived, and a null location becomes onLocationFailed. When
 * the callback is null, changes are only logged.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.Logger;

class LocationChangeHandler implements LocationHelper.LocationListener {
    final LocationController outer;
    final LocationController.LocationCallback callback;
    LocationChangeHandler(LocationController outer, LocationController.LocationCallback callback) {

        this.outer = outer;
        this.callback = callback;

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        Logger.d("ListViewOrderLocationController", "onLocationChanged-AMap");
        if (callback != null) {
            if (location != null) {
                callback.onLocationReceived(location);
            } else {
                callback.onLocationFailed();
            }
        }
    }
}
