/*
 * Location callback that stores the latest position in the fragment's lbs field. JobListLoader
 * sends that field for the "lbs" sort, and TagSelectListener2 checks it before allowing that sort.
 */
package com.dormevio.zhiyue.android.view.fragment.zhipin;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.Logger;

class LocationListener implements LocationHelper.LocationCallback {


    final ZhipinJobResumeFragment fragment;

    LocationListener(ZhipinJobResumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        Logger.d("ZhipinJobResumeFragment", "startLocation onLocationChanged-AMap");
        if (location != null) {
            // The position is stored as longitude, then latitude, for example "116.4,39.9". A null
            // location keeps the previous value.
            fragment.lbs = Double.toString(location.getLongitude()) + "," + Double.toString(location.getLatitude());
            Logger.d("ZhipinJobResumeFragment", "startLocation lbs : " + fragment.lbs);
        }
    }

}
