/*
 * Location callback that records the new position on the activity and starts an asynchronous
 * reverse-geocode lookup for it. The readable place name is written later by RegeocodeListener,
 * which reaches the activity through this listener.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.dormevio.zhiyue.android.utils.LocationHelper;

class LocationResultListener implements LocationHelper.LocationCallback {

    LocationResultListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    final HelpTougaoActivity activity;

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Stored as "latitude,longitude", for example "30.5,114.3", before geocoding starts, so it
        // is set even if the lookup fails.
        activity.locationText = location.getLatitude() + "," + location.getLongitude();
        GeocodeSearch geocoderSearch = new GeocodeSearch(activity);
        geocoderSearch.setOnGeocodeSearchListener(new RegeocodeListener(this));

        // The query asks for addresses within radius 100 of the point, using the AMAP coordinate
        // type.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 100, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }
}
