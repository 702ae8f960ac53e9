/*
 * Receives the reverse-geocode result started by TougaoAutoSaveLocationListener. It writes a place
 * name into the activity's location view together with the "latitude,longitude" string that the
 * listener built. Forward geocode results are ignored, since onGeocodeSearched is empty.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.text.TextUtils;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

class TougaoAutoSaveGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    final String latLng;
    final TougaoAutoSaveLocationListener locationListener;

    TougaoAutoSaveGeocodeListener(TougaoAutoSaveLocationListener tougaoAutoSaveLocationListener, String str) {
        this.locationListener = tougaoAutoSaveLocationListener;
        this.latLng = str;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Nothing happens if the activity is finishing or the result or its address is missing, so
        // a late callback does not touch a closing screen.
        if (!this.locationListener.activity.isFinishing() && regeocodeResult != null
                && regeocodeResult.getRegeocodeAddress() != null) {
            String format;
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            // The name is picked by preference: building first, then neighborhood, then the
            // formatted address. For example, an empty building with a non-empty neighborhood
            // gives the neighborhood.
            if (!TextUtils.isEmpty(regeocodeAddress.getBuilding())) {
                format = regeocodeResult.getRegeocodeAddress().getBuilding();
            } else if (!TextUtils.isEmpty(regeocodeAddress.getNeighborhood())) {
                format = regeocodeAddress.getNeighborhood();
            } else {
                format = regeocodeAddress.getFormatAddress();
            }
            // The location view may be absent, in which case the chosen name is dropped.
            if (this.locationListener.activity.locationView != null) {
                this.locationListener.activity.locationView.setLocation(format, 0, this.latLng);
            }
        }
    }
}
