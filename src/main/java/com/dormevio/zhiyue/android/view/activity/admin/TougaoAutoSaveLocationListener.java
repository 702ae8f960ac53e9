/*
 * Handles each non-null location fix while the activity is not finishing. It builds a
 * "latitude,longitude" string and starts an asynchronous reverse geocode with AMap's
 * GeocodeSearch. The result arrives in TougaoAutoSaveGeocodeListener, which is given this listener
 * and that string.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.dormevio.zhiyue.android.utils.LocationHelper;

class TougaoAutoSaveLocationListener implements LocationHelper.LocationCallback {
    final TougaoAutoSaveActivity activity;

    TougaoAutoSaveLocationListener(TougaoAutoSaveActivity tougaoAutoSaveActivity) {
        this.activity = tougaoAutoSaveActivity;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (!this.activity.isFinishing() && aMapLocation != null) {
            String str = aMapLocation.getLatitude() + "," + aMapLocation.getLongitude();
            GeocodeSearch geocodeSearch = new GeocodeSearch(this.activity);
            geocodeSearch.setOnGeocodeSearchListener(new TougaoAutoSaveGeocodeListener(this, str));
            // The query uses a 100 metre search radius and the autonavi coordinate system.
            geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 100.0f, "autonavi"));
        }
    }
}
