/*
 * Receives reverse-geocode results started by LocationResultListener and stores a readable place
 * name and a location type on that listener's activity. Only the reverse-geocode result is
 * handled. A non-zero code or an empty result leaves the previous locationName and locationType
 * untouched.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.text.TextUtils;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

class RegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

    RegeocodeListener(LocationResultListener locationListener) {
        this.listener = locationListener;
    }

    final LocationResultListener listener;

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode == 0) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                // The name is chosen as building first, then neighborhood, then the formatted
                // address. For example, an empty building and a neighborhood "X" give "X". Empty
                // building and neighborhood give the full formatted address.
                if (TextUtils.isEmpty(regeocodeAddress.getBuilding()))
                {
                    String neiborhood = regeocodeAddress.getNeighborhood();
                    if (TextUtils.isEmpty(neiborhood))
                        listener.activity.locationName = regeocodeAddress.getFormatAddress();
                    else
                        listener.activity.locationName = neiborhood;
                }
                else
                    listener.activity.locationName = regeocodeResult.getRegeocodeAddress().getBuilding();
                // The type is set to 0 only once a name from an actual result has been stored.
                listener.activity.locationType = 0;
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
    }
}
