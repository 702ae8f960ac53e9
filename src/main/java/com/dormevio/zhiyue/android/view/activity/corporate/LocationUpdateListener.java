/*
 * Takes location fixes and stores the longitude in the controller's subTagKeyA and the latitude in
 * subTagKeyB as decimal strings, logging both. A null location leaves the previous values in
 * place. ServiceListLoadTask later passes these two fields to the service-list request, latitude
 * first.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.Logger;

class LocationUpdateListener implements LocationHelper.LocationCallback {
    LocationUpdateListener(CorporateHomeController controller) {
        this.controller = controller;
    }

    final CorporateHomeController controller;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Logger.d("CorporateHomeLoadController", "startLocation onLocationChanged-AMap");
        if (aMapLocation != null) {
            // For example, a longitude of 121.47 is stored as "121.47" by Double.toString.
            controller.subTagKeyA = Double.toString(aMapLocation.getLongitude());
            controller.subTagKeyB = Double.toString(aMapLocation.getLatitude());
            Logger.d("CorporateHomeLoadController", (new StringBuilder()).append("startLocation location_lon: ").append(controller.subTagKeyA).toString());
            Logger.d("CorporateHomeLoadController", (new StringBuilder()).append("startLocation location_lat: ").append(controller.subTagKeyB).toString());
        }
    }
}
