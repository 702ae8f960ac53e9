/*
 * Receives the reverse-geocode answer for one location fix and shows a short place name, together
 * with the raw coordinate text, in the fragment's location view. Only reverse lookups are handled;
 * forward geocode results are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.text.TextUtils;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

class RegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
	final LocationChangedListener locationListener;
	final String locationText;

	RegeocodeListener(LocationChangedListener locationChangedListener, String locationText) {
		this.locationListener = locationChangedListener;
		this.locationText = locationText;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
		// Drops the result if the activity ended or started finishing while the request was in
		// flight.
		if (locationListener.fragment.activity != null && !locationListener.fragment.activity.isFinishing()) {
			// A null result or address leaves the view as it was, and rCode itself is never
			// checked.
			if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null)
				return;
			RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();

			String address;
			// Prefers the building name, then the neighborhood, and falls back to the full
			// formatted address when both of those are empty.
			if (TextUtils.isEmpty(regeocodeAddress.getBuilding())) {
				address = regeocodeAddress.getNeighborhood();
				if (TextUtils.isEmpty(address))
					address = regeocodeAddress.getFormatAddress();
			} else
				address = regeocodeResult.getRegeocodeAddress().getBuilding();

			// The fragment's view may not exist yet or any more, so the address is only shown when
			// it does.
			if (locationListener.fragment.locationView != null) {
				locationListener.fragment.locationView.setLocation(address, 0, locationText);
			}
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
	}
}
