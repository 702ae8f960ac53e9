/*
 * Turns each location fix into an asynchronous reverse-geocode request. RegeocodeListener handles
 * the answer and puts a place name into the fragment's location view.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.dormevio.zhiyue.android.utils.LocationHelper;

class LocationChangedListener implements LocationHelper.LocationCallback {
	
	final SecondHandSaleTougaoFragment fragment;
	
	LocationChangedListener(SecondHandSaleTougaoFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// Skips the lookup once the host activity is gone or finishing, since the geocoder is
		// built with it as its context.
		if (fragment.activity != null && !fragment.activity.isFinishing()) {
			// Latitude and longitude joined by a comma, for example 31.2,121.5, handed on as the
			// raw location text.
			String locationTxt = aMapLocation.getLatitude() + "," + aMapLocation.getLongitude();
			GeocodeSearch geocoderSearch = new GeocodeSearch(fragment.activity);
			geocoderSearch.setOnGeocodeSearchListener(new RegeocodeListener(this, locationTxt));
			// The 100 is the search radius around the fix, and the request uses AMap coordinates.
			RegeocodeQuery query = new RegeocodeQuery(
					new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 100,
					GeocodeSearch.AMAP);
			geocoderSearch.getFromLocationAsyn(query);
		}
	}
}
